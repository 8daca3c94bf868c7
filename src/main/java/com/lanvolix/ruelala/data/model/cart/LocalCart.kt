/*
 * Keeps a local cart count and order id. Refreshing fetches the count through a DataLayer, stores
 * it on success and posts a CartCountUpdatedEvent with the new value.
 */
package com.lanvolix.ruelala.data.model.cart

import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.event.CartCountUpdatedEvent
import com.lanvolix.ruelala.data.remote.DataLayerFactory

class LocalCart {
    var cartCount: Int = 0
    var orderId: String? = null
    private var dataLayer: DataLayer? = null

    fun refreshCartItemCount() {
        val getCartItemCount = getDataManager().getCartItemCount()
        // Errors reach an empty handler, so a failed request leaves cartCount unchanged.
        getCartItemCount.subscribe({ getCartItemCountResponse ->
            if (getCartItemCountResponse.isSuccessResponse) {
                this.cartCount = getCartItemCountResponse.data.count
                EventManager.post(CartCountUpdatedEvent(this.cartCount))
            }
        }) { }
    }

    /**
     * Builds the DataLayer on the first call and returns that same instance on later calls.
     */
    private fun getDataManager(): DataLayer {
        if (dataLayer == null)  {
            dataLayer = DataLayerFactory().getDataLayer()
        }
        return dataLayer!!
    }

    /**
     * Adds locally without posting an event; for example, a count of 2 with qty 3 becomes 5.
     */
    fun incrementCartCount(qty: Int) {
        cartCount += qty
    }
}
