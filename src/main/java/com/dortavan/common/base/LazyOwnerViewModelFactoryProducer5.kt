/*
 * Chooses the view model factory for a lazily resolved owner, falling back to the fragment's own
 * default factory.
 */
package com.dortavan.common.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class LazyOwnerViewModelFactoryProducer5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // If the owner offers a default factory it wins; an owner without one, such as a bare
        // store owner, yields the fragment's factory instead; reading value initializes the lazy
        // owner.
        return ownerDelegate.value.let { value: ViewModelStoreOwner -> if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelProviderFactory else null } ?: fragment.defaultViewModelProviderFactory
    }
}
