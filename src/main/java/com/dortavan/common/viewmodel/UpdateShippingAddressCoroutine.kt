/*
 * Passes a non-null shipping address to the view model's payment-method fetch, along with a
 * callback that will select that address. A null address does nothing.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.address.Address

class UpdateShippingAddressCoroutine(
    private val shippingAddress: Address?,
    private val viewModel: CheckoutPageViewModel,
) {
    suspend fun run() {
        shippingAddress ?: return
        val updateCurrentShippingAddress = UpdateShippingAddressAction(viewModel, shippingAddress)
        viewModel.getPaymentMethods(updateCurrentShippingAddress)
    }
}

internal suspend fun updateShippingAddressAction(
    shippingAddress: Address?,
    viewModel: CheckoutPageViewModel
) = UpdateShippingAddressCoroutine(shippingAddress, viewModel).run()
