/*
 * One-off signals from the payment methods screen; only PushEditPaymentPageFragment carries data,
 * the method to edit.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod

sealed class PaymentMethodsEvent {
    object CheckIfGooglePlayReady : PaymentMethodsEvent()
    object RequestBillingAddress : PaymentMethodsEvent()
    data class PushEditPaymentPageFragment(val paymentMethod: BraintreePaymentMethod) : PaymentMethodsEvent()
    object PaymentMethodDeleted : PaymentMethodsEvent()
}
