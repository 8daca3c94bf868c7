package com.dortavan.common.viewmodel

/**
 * Wraps completeOrder so it can be passed wherever a () -> Unit is expected.
 */
class PlaceOrderCompletion(
    private val viewModel: CheckoutPageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.completeOrder()
    }
}

/**
 * The callback run once the CVV nonce has been accepted: it places the order.
 */
internal fun completeOrderCallback(viewModel: CheckoutPageViewModel): () -> Unit =
    PlaceOrderCompletion(viewModel)
