package com.lanvolix.ruelala.data.remote.response.borderfree

import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response model for the postBorderfreeCheckout API endpoint.
 *
 * Contains the checkout response with redirect URL and session details.
 *
 * @see CheckoutResponse for checkout details
 */
class PostBorderfreeCheckoutResponse : V3ApiResponse() {
    var data: CheckoutResponse? = null

    /**
     * True whenever the wrapper exists, even if its nested checkoutResponse is null.
     */
    public override fun hasData(): Boolean {
        return data != null
    }
}
