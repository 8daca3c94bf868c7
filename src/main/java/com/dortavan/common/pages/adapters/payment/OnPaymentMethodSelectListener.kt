/*
 * Callbacks the payment row holders use to report taps to their owner: choosing a method of a
 * given kind, adding a card, or reloading Google Pay payment data.
 */
package com.dortavan.common.pages.adapters.payment

import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod

interface OnPaymentMethodSelectListener {
    fun addNewPaymentMethod()
    fun onMasterpassSelected()
    fun onGooglePaySelected()
    fun onPaypalSelected(paymentMethod: BraintreePaymentMethod, isPaypalSetup: Boolean)
    fun onAfterpaySelected(paymentMethod: AfterpayPaymentMethod)
    fun onPaymentMethodSelected(paymentMethod: BraintreePaymentMethod)
    fun loadGooglePayPaymentData()
}
