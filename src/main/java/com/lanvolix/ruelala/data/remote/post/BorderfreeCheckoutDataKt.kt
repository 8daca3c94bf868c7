/*
 * Defines the fixed URL prefixes that Borderfree redirects to, and classifies a URL against them.
 * Both extension functions test the prefixes in the same order and copy the text after the first
 * '?' onto the matching enum constant before returning it. A URL that matches none of them returns
 * Other.
 */
@file:JvmName("BorderfreeCheckoutDataKt")

package com.lanvolix.ruelala.data.remote.post

import android.net.Uri

val borderfreeSuccessUrl = "http://rgg.borderfree.com/success"
val borderfreePendingUrl = "http://rgg.borderfree.com/pending"
val borderfreeFailureUrl = "http://rgg.borderfree.com/failure"
val borderfreeBasketUrl = "http://rgg.borderfree.com/basket"

val borderfreePaypalRootUrl = "https://rgg.borderfree.com/paypal/"
val borderfreePaypalSuccessUrl = borderfreePaypalRootUrl + "success"
val borderfreePaypalCancelUrl = borderfreePaypalRootUrl + "cancel"

/**
 * Converts the Uri to a string, then applies the same checks as the String overload.
 */
fun Uri.borderFreeUrlCategory(): BorderfreeUrlCategory {
    val url = toString()
    val queryParams = url.substringAfter('?', "")
    return when {
        // Enum constants are single shared instances, so queryParams keeps the value from the most
        // recent match. Other never has its queryParams set here.
        url.startsWith(borderfreeSuccessUrl) -> BorderfreeUrlCategory.SuccessUrl.also { it.queryParams = queryParams }
        url.startsWith(borderfreePendingUrl) -> BorderfreeUrlCategory.PendingUrl.also { it.queryParams = queryParams }
        url.startsWith(borderfreeFailureUrl) -> BorderfreeUrlCategory.FailureUrl.also { it.queryParams = queryParams }
        url.startsWith(borderfreeBasketUrl) -> BorderfreeUrlCategory.BasketUrl.also { it.queryParams = queryParams }
        url.startsWith(borderfreePaypalSuccessUrl) -> BorderfreeUrlCategory.PaypalSuccessUrl.also { it.queryParams = queryParams }
        url.startsWith(borderfreePaypalCancelUrl) -> BorderfreeUrlCategory.PaypalCancelUrl.also { it.queryParams = queryParams }
        else -> BorderfreeUrlCategory.Other
    }
}

/**
 * Same classification as the Uri version, applied directly to the string.
 */
fun String.borderFreeUrlCategory(): BorderfreeUrlCategory {
    val url = this
    val queryParams = url.substringAfter("?", "")
    return when {
        startsWith(borderfreeSuccessUrl) -> BorderfreeUrlCategory.SuccessUrl.also { it.queryParams = queryParams }
        startsWith(borderfreePendingUrl) -> BorderfreeUrlCategory.PendingUrl.also { it.queryParams = queryParams }
        startsWith(borderfreeFailureUrl) -> BorderfreeUrlCategory.FailureUrl.also { it.queryParams = queryParams }
        startsWith(borderfreeBasketUrl) -> BorderfreeUrlCategory.BasketUrl.also {
            it.queryParams = queryParams
        }
        startsWith(borderfreePaypalSuccessUrl) -> BorderfreeUrlCategory.PaypalSuccessUrl.also { it.queryParams = queryParams }
        startsWith(borderfreePaypalCancelUrl) -> BorderfreeUrlCategory.PaypalCancelUrl.also {
            it.queryParams = queryParams
        }
        else -> BorderfreeUrlCategory.Other
    }
}
