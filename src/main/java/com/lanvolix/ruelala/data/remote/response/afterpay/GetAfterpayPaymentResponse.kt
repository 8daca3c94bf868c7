/*
 * Carries an Afterpay payment payload on top of V3ApiResponse; hasData reports whether that
 * payload was filled in.
 */
package com.lanvolix.ruelala.data.remote.response.afterpay

import com.lanvolix.ruelala.data.model.afterpay.AfterpayPaymentData
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

/**
 * Response object for the getAfterpayPayment API
 */
class GetAfterpayPaymentResponse : V3ApiResponse() {
    var data: AfterpayPaymentData? = null

    override fun hasData(): Boolean {
        return data != null
    }
}
