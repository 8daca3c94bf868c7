/*
 * Wraps the checkout data as the body of the checkout request.
 */
package com.lanvolix.ruelala.data.remote.post

class BorderfreeCheckoutPost(
    val data: BorderfreeCheckoutData
)
