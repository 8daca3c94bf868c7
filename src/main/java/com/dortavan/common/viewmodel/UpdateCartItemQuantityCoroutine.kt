/*
 * Changes a cart item's quantity through the data manager and shows loading meanwhile. On success
 * it refreshes the cart and emits an analytics event; on failure it publishes a checkout server
 * error.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.remote.post.UpdateCartPut
import com.lanvolix.ruelala.data.remote.response.ApiResponse

class UpdateCartItemQuantityCoroutine(
    private val shipmentItem: ShipmentItem,
    private val quantity: Int,
    private val viewModel: CheckoutPageViewModel
) {
    suspend fun run() {
        // An unchanged quantity sends no request, so a change from 2 to 2 returns here.
        if (shipmentItem.quantity == quantity) {
            return
        }
        val updateCartPut = UpdateCartPut().apply {
            this.quantity = this@UpdateCartItemQuantityCoroutine.quantity
        }
        viewModel.store.getProductFromCache(shipmentItem.productContextId)

        viewModel.postLoadingStatus(true)
        val response = viewModel.dataManager.updateCartV2(shipmentItem.skuContextId, updateCartPut)
        // A response that is neither Success nor Failure changes nothing, but loading is still
        // cleared below.
        if (response is ApiResponse.Success) {
            viewModel.refreshCart()
            viewModel.analyticsEvents.value = CheckoutAnalyticsEvent.ItemQuantityChanged(shipmentItem, quantity)
        } else if (response is ApiResponse.Failure) {
            viewModel.checkoutServerError.value = CheckoutServerError(response.exception, response.errorResponse)
        }
        // Loading is cleared after both success and failure, but an exception thrown earlier skips
        // this line.
        viewModel.postLoadingStatus(false)
    }
}

internal suspend fun updateCartItemQuantityAction(
    shipmentItem: ShipmentItem,
    quantity: Int,
    viewModel: CheckoutPageViewModel
) = UpdateCartItemQuantityCoroutine(shipmentItem, quantity, viewModel).run()
