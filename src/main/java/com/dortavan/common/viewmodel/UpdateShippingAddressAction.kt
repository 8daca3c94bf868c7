/*
 * Callable that records a shipping address as selected on the view model, then sends an offer
 * update carrying that address's id.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.remote.post.UpdateOfferPut

class UpdateShippingAddressAction(
    private val viewModel: CheckoutPageViewModel,
    private val shippingAddress: Address
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedShippingAddress = shippingAddress
        viewModel.shippingAddressStatus = AddressStatus.AddressSelected
        viewModel.updateOfferDetails(UpdateOfferPut().apply { addressId = shippingAddress.addressId })
    }
}
