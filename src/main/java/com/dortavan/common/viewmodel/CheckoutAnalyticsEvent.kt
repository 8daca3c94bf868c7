/*
 * Describes the checkout actions reported to analytics as one closed set, so a `when` over them
 * can cover each case.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.cart.Cart
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.order.CompletedOrder

sealed interface CheckoutAnalyticsEvent {
    data class ShippingUpSellTracked(val value: Boolean) : CheckoutAnalyticsEvent
    data class CheckoutScreen(val cart: Cart, val orderId: String) : CheckoutAnalyticsEvent
    data class OrderCompleted(val completedOrder: CompletedOrder) : CheckoutAnalyticsEvent
    /**
     * Carries the new quantity next to the item so the tracker can report the count set.
     */
    data class ItemQuantityChanged(val item: ShipmentItem, val quantity: Int) : CheckoutAnalyticsEvent
    data class ItemRemoved(val item: ShipmentItem) : CheckoutAnalyticsEvent
    object InternationalCheckoutTapped : CheckoutAnalyticsEvent
}
