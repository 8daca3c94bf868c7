/*
 * Builds a suspend callback that, given a shipment item's product, asks the view model to navigate
 * to the quantity picker for that item.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.product.RGGProduct

class ChangeShippingItemQuantityCoroutine(
    private val viewModel: CheckoutPageViewModel,
    private val shipmentItem: ShipmentItem
) {
    fun run(product: RGGProduct) {
        // The item is fixed when the callback is built, and the product arrives at call time.
        viewModel.navigation.value = NavigateTo.QuantityPicker(shipmentItem, product)
    }
}

internal fun changeShippingItemQuantityCallback(
    viewModel: CheckoutPageViewModel,
    shipmentItem: ShipmentItem
): suspend (RGGProduct) -> Unit = { product ->
    ChangeShippingItemQuantityCoroutine(viewModel, shipmentItem).run(product)
}
