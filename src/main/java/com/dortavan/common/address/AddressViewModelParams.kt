/*
 * Inputs for an address screen; billing defaults to false.
 */
package com.dortavan.common.address

import com.lanvolix.ruelala.data.model.address.Address

data class AddressViewModelParams(
    val existingShippingAddresses: List<Address>,
    val isBillingAddress: Boolean = false
)
