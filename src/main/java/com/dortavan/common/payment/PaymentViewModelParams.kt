/*
 * Carries the PaymentViewType that a PaymentViewModel is created with.
 */
package com.dortavan.common.payment

import com.dortavan.common.pages.views.PaymentViewType

data class PaymentViewModelParams(
    val invocationContext: PaymentViewType
)
