/*
 * Binds app:isFieldRequired to RggInputLayout views, treating null as false and ignoring views of
 * any other type.
 */
package com.dortavan.common.address

import android.view.View
import androidx.databinding.BindingAdapter
import com.dortavan.common.lib.views.RggInputLayout

@BindingAdapter("app:isFieldRequired")
fun setIsRequired(view: View, value: Boolean?) {
    (view as? RggInputLayout)?.run {
        setFieldRequired(value ?: false)
    }
}
