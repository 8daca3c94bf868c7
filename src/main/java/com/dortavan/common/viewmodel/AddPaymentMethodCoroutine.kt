/*
 * Applies a chosen payment method to the checkout view model. When no shipping address exists yet,
 * it first loads preferred addresses and the cart. It then marks payment as selected and refreshes
 * the checkout UI.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod

class AddPaymentMethodCoroutine(
    private val paymentMethod: BraintreePaymentMethod?,
    private val viewModel: CheckoutPageViewModel
) {
    suspend fun run() {
        // A null method leaves the view model untouched.
        paymentMethod ?: return
        if (viewModel.shippingAddressStatus == AddressStatus.NoAddresses) {
            viewModel.getPreferredAddresses()
            viewModel.refreshCart()
        }
        viewModel.paymentMethodStatus = PaymentStatus.PaymentMethodSelected
        viewModel.selectedPaymentMethod = paymentMethod
        viewModel.refreshCheckoutUIData()
    }
}

internal suspend fun addPaymentMethodAction(
    paymentMethod: BraintreePaymentMethod?,
    viewModel: CheckoutPageViewModel
) = AddPaymentMethodCoroutine(paymentMethod, viewModel).run()
