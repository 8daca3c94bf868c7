/*
 * Enumerates four fixed values, ACCOUNT, CHECKOUT, CHECKOUT_EDIT_SHIPPING_METHOD and
 * STILL_WANT_IT, with no extra data.
 */
package com.dortavan.common.pages.views

enum class AddAddressType {
    ACCOUNT,
    CHECKOUT,
    CHECKOUT_EDIT_SHIPPING_METHOD,
    STILL_WANT_IT
}
