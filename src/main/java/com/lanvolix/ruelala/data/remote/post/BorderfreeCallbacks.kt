package com.lanvolix.ruelala.data.remote.post

class BorderfreeCallbacks {
    /**
     * These constants are the prefixes borderFreeUrlCategory matches redirects against, so
     * changing them changes how redirects are classified.
     */
    val successUrl: String = borderfreeSuccessUrl
    val pendingUrl: String = borderfreePendingUrl
    val failureUrl: String = borderfreeFailureUrl
    val basketUrl: String = borderfreeBasketUrl

    // when borderfree is used as paypal payment provider
    val payPalUrls: BorderfreePaypalUrls = BorderfreePaypalUrls()
}
