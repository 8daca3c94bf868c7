/*
 * Declares the callbacks a payment-method list sends for a tap on a method, the preferred action,
 * edit and delete; only the preferred callback takes a PaymentMethod, and the others take a
 * BraintreePaymentMethod.
 */
package com.dortavan.common.base

import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod

interface PaymentMethodsListener {
  fun onPaymentClicked(paymentMethod: BraintreePaymentMethod)
  fun onPreferredPaymentClicked(paymentMethod: PaymentMethod)
  fun onEditPaymentClicked(paymentMethod: BraintreePaymentMethod)
  fun onDeletePaymentClicked(paymentMethod: BraintreePaymentMethod)
}
