/*
 * Enumerates two fixed values, CHECKOUT and STILL_WANT_IT, carrying no extra data.
 */
package com.dortavan.common.pages.views

enum class SelectAddressType {
    CHECKOUT,
    STILL_WANT_IT
}
