package com.lanvolix.ruelala.data.remote.response.borderfree

/**
 * Response model containing the Borderfree checkout response data.
 * This is the nested structure under the "data" key in the API response.
 */
class CheckoutResponse {
    /**
     * The actual checkout response data containing URL and session ID.
     */
    var checkoutResponse: CheckoutResponseData? = null
}
