/*
 * Four data-free states describing whether payment methods were retrieved and whether one is
 * selected.
 */
package com.dortavan.common.viewmodel

sealed interface PaymentStatus {
    object NotRetrieved : PaymentStatus
    object PaymentMethodSelected : PaymentStatus
    object NoPaymentMethodSelected : PaymentStatus
    object NoPaymentMethods : PaymentStatus
}
