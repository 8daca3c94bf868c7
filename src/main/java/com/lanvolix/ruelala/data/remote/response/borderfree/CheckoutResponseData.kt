package com.lanvolix.ruelala.data.remote.response.borderfree

/**
 * Response model for the getBorderfreeCheckoutResponse API endpoint.
 * Contains the checkout URL and session ID for Borderfree checkout.
 *
 * Example response:
 * ```json
 * {
 *   "data": {
 *     "checkoutResponse": {
 *       "checkoutUrl": "https://secure-pay.borderfree.com/chkapp/session/...",
 *       "checkoutSessionId": "12698997-5"
 *     }
 *   },
 *   "apiStatus": 0
 * }
 * ```
 */
class CheckoutResponseData {
    /**
     * The Borderfree checkout URL to redirect the user to.
     */
    var checkoutUrl: String? = null
        /**
         * Only deserialization assigns this, so callers can read it but not assign it.
         */
        private set

    /**
     * The checkout session ID in format "orderId-attempt" (e.g., "12698997-5").
     */
    var checkoutSessionId: String? = null
        private set

    /**
     * Extracts the checkout order ID from the sessionId.
     * The checkoutSessionId format is "orderId-attempt", so this returns the orderId portion.
     * For example, given "12698997-5", this returns "12698997".
     *
     * @return The checkout order ID or null if sessionId is null
     */
    fun checkoutOrderId(): String? {
        // Cuts at the first dash: "12698997-5" gives "12698997", "a-b-c" gives "a", and a value
        // without a dash is returned whole.
        return checkoutSessionId?.substringBefore("-")
    }
}
