/*
 * Re-posts the current value so that observers receive it again.
 */
package com.lornelio.ruelala.core.extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.refresh() {
    postValue(value)
}
