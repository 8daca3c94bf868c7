package com.lanvolix.ruelala.data.model.esw

/**
 * The data of an international checkout response: the checkout page the member is sent to.
 */
data class InternationalCheckoutData(
    var redirectUrl: String? = null
)
