/*
 * Coroutine exception handler for checkout work: any uncaught exception clears loading and is
 * published as a checkout server error.
 */
package com.dortavan.common.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CheckoutPageViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CheckoutPageViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Clears loading even if the failed call had turned it on.
        viewModel.postLoadingStatus(false)
        viewModel.checkoutServerError.value = CheckoutServerError(exception)
    }
}
