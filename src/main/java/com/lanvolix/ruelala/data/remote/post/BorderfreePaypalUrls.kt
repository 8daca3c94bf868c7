/*
 * PayPal return and cancel URLs that Borderfree is given during checkout.
 */
package com.lanvolix.ruelala.data.remote.post

class BorderfreePaypalUrls {
    val returnUrl = borderfreePaypalSuccessUrl
    val cancelUrl = borderfreePaypalCancelUrl
    var headerLogoUrl = ""
}
