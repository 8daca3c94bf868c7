/*
 * Builds a suspend callback that, given a shipment item's product, makes the view model navigate
 * to that product's detail page.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.product.RGGProduct

class ShippingItemSelectedCoroutine(
    private val viewModel: CheckoutPageViewModel,
    private val shipmentItem: ShipmentItem
) {
    fun run(product: RGGProduct) {
        // The item and the product travel together in the navigation request.
        viewModel.navigation.value = NavigateTo.ProductDetailPage(shipmentItem, product)
    }
}

internal fun shippingItemSelectedCallback(
    viewModel: CheckoutPageViewModel,
    shipmentItem: ShipmentItem
): suspend (RGGProduct) -> Unit = { product ->
    ShippingItemSelectedCoroutine(viewModel, shipmentItem).run(product)
}
