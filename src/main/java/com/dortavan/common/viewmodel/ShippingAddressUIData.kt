/*
 * Turns an address status and an optional selected address into the data the shipping-address UI
 * shows. Only AddressSelected passes the address through, and NotRetrieved is the one case that
 * disables the field.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.address.Address

data class ShippingAddressUIData(
    val address: Address?,
    val shippingAddressStatus: AddressStatus,
    val enableShipmentAddressField: Boolean
) {
    companion object {
        fun build(shippingAddressStatus: AddressStatus, selectedShippingAddress: Address?): ShippingAddressUIData {
            // For example, NotRetrieved gives (false, null), so the field stays disabled with
            // nothing shown, while AddressSelected with address A gives (true, A).
            val (enableShipmentAddressField, selectedAddressToDisplay) =
                when (shippingAddressStatus) {
                    AddressStatus.AddressSelected -> Pair(true, selectedShippingAddress)
                    AddressStatus.NoAddresses -> Pair(true, null)
                    AddressStatus.NotRetrieved -> Pair(false, null)
                    AddressStatus.NoAddressSelected -> Pair(true, null)
                    else -> Pair(true, null)
                }
            return ShippingAddressUIData(selectedAddressToDisplay, shippingAddressStatus, enableShipmentAddressField)
        }
    }
}
