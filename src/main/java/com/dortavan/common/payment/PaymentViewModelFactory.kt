package com.dortavan.common.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dortavan.common.pages.views.PaymentViewType

/**
 * Builds PaymentViewModel for the view type the payment form is shown in.
 */
class PaymentViewModelFactory(
    private val invocationContext: PaymentViewType
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PaymentViewModel(PaymentViewModelParams(invocationContext)) as T
}
