/*
 * Adapts an untyped owner producer into a view model store owner producer.
 */
package com.dortavan.common.base

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws when the result is null or not an owner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
