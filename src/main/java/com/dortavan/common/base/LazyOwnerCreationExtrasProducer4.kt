/*
 * Picks creation extras for a view model whose owner is resolved lazily, falling back through
 * several sources.
 */
package com.dortavan.common.base

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class LazyOwnerCreationExtrasProducer4(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    /**
     * Order: given producer, then the owner's default extras if it provides them, else Empty;
     * reading value triggers the lazy owner.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let { value: ViewModelStoreOwner? -> if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else null } ?: CreationExtras.Empty
}
