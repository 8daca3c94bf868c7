/*
 * Enumerates three fixed values, ACCOUNT, CHECKOUT and STILL_WANT_IT, carrying no extra data.
 */
package com.dortavan.common.pages.views

enum class PaymentViewType {
    ACCOUNT,
    CHECKOUT,
    STILL_WANT_IT
}
