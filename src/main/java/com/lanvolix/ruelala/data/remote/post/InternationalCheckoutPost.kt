/*
 * Request body naming the shopper's currency, delivery country and session.
 */
package com.lanvolix.ruelala.data.remote.post

data class InternationalCheckoutPost(
        val shopperCurrencyIso: String,
        val deliveryCountryIso: String,
        val sessionAID: String
)
