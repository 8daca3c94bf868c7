/*
 * Borderfree session fields. All are nullable and start empty until the caller sets them.
 */
package com.lanvolix.ruelala.data.remote.post

class BorderfreeSessionData {
    var shippingCountry: String? = null
    var billingCurrencyCode: String? = null
    var sessionId: String? = null
    var currencyQuoteId: String? = null
    var customData: String? = null
}
