package com.dortavan.common.viewmodel

class RefreshCartCoroutine(private val viewModel: CheckoutPageViewModel) {
    /**
     * Refreshing the cart here means re-fetching offer details through the view model.
     */
    suspend fun run() {
        viewModel.fetchOfferDetails()
    }
}

/**
 * The callback that fetchCart runs once the cart has items.
 */
internal fun refreshCartCallback(viewModel: CheckoutPageViewModel): suspend () -> Unit =
    { RefreshCartCoroutine(viewModel).run() }
