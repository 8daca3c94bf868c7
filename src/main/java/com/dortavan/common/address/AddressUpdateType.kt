package com.dortavan.common.address

/**
 * Distinguishes saving an existing address from creating a new one.
 */
enum class AddressUpdateType {
    Update,
    Create,
}
