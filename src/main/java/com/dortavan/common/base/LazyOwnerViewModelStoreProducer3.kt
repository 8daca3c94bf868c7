/*
 * Exposes the view model store of a lazily resolved owner.
 */
package com.dortavan.common.base

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class LazyOwnerViewModelStoreProducer3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call here forces the lazy owner to be created.
        return ownerDelegate.value.viewModelStore
    }
}
