package com.lanvolix.ruelala.data.remote.response.esw

import com.lanvolix.ruelala.data.model.esw.InternationalCheckoutData
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response for postInternationalCheckout API.
 *
 * Contains the checkout result with status and redirect URL.
 *
 * Example JSON response:
 * ```json
 * {
 *   "data": {
 *     "checkoutResult": {
 *       "checkoutStatus": "redirectUser",
 *       "checkoutId": "12698997-5",
 *       "checkoutUrl": "https://..."
 *     }
 *   },
 *   "apiStatus": 0
 * }
 * ```
 *
 * @property data The checkout result data
 */
class PostInternationalCheckoutResponse : V3ApiResponse() {
    /**
     * Holds the parsed "data" object from the example above, and stays null when that key is
     * absent.
     */
    var data: InternationalCheckoutData? = null

    public override fun hasData(): Boolean {
        // Always reports no data, regardless of the checkout result
        return false
    }
}
