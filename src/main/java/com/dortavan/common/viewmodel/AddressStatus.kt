/*
 * Names the four address retrieval and selection states as singleton objects.
 */
package com.dortavan.common.viewmodel

sealed interface AddressStatus {
    object NotRetrieved: AddressStatus
    object NoAddresses: AddressStatus
    object NoAddressSelected: AddressStatus
    object AddressSelected: AddressStatus
}
