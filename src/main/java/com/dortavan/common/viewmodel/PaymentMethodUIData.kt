/*
 * Bundles what a payment section needs to draw: the chosen method, its status, and optional
 * Afterpay and CVV data.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.AfterpayData

data class PaymentMethodUIData(
    val selectedPaymentMethod: PaymentMethod?,
    val paymentMethodStatus: PaymentStatus,
    val afterpayData: AfterpayData?,
    val cvvVerificationData: CvvVerificationData?) {

    companion object {
        /**
         * Takes the status first but places it second in the constructor, so argument order
         * differs between the two.
         */
        fun build(
            paymentMethodStatus: PaymentStatus,
            selectedPaymentMethod: PaymentMethod?,
            afterpayData: AfterpayData?,
            cvvVerificationData: CvvVerificationData?
        ): PaymentMethodUIData {
            return PaymentMethodUIData(selectedPaymentMethod, paymentMethodStatus, afterpayData, cvvVerificationData)
        }
    }
}
