/*
 * Supplies Braintree with a client token by fetching it from the data layer on an IO coroutine and
 * reporting the result through the library's callback. On success the token is first stored in the
 * shared PaymentSupportState and then passed to onSuccess. Unsuccessful responses and thrown
 * exceptions all report the same exception.
 */
package com.dortavan.common.braintree

import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BraintreeClientTokenProvider @Inject constructor(
    val paymentSupportState: PaymentSupportState,
    val dataLayer: DataLayer
) : ClientTokenProvider {

    /**
     * Work launched here runs on Dispatchers.IO, so callback methods are invoked from a background
     * thread rather than the caller's thread.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Created once on first use, then shared by every failure report from this instance.
     */
    val clientTokenFailureException: Exception by lazy {
        Exception("Failed to fetch client token")
    }

    override fun getClientToken(callback: ClientTokenCallback) {
        // Any exception thrown while fetching is reported to the callback as a failure
        val handler = CoroutineExceptionHandler { _, _ ->
            callback.onFailure(clientTokenFailureException)
        }

        scope.launch(handler) {
            val response = dataLayer.getClientToken()

            if (response is ApiResponse.Success) {
                // A Success response whose body is not marked successful is still reported as a
                // failure.
                if (response.value.isSuccessResponse) {
                    // The token is stored before onSuccess, so code reacting to the callback can
                    // read it from PaymentSupportState.
                    paymentSupportState.braintreeClientToken = response.value.data.clientToken
                    callback.onSuccess(response.value.data.clientToken)
                } else {
                    callback.onFailure(clientTokenFailureException)
                }
            } else if (response is ApiResponse.Failure) {
                callback.onFailure(clientTokenFailureException)
            }
        }
    }
}
