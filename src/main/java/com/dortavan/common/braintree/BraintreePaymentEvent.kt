/*
 * Closed set of events for the Braintree payment flow, which a when over them can match
 * exhaustively. The object cases carry no data, while the data classes carry request input or
 * collected device data.
 */
package com.dortavan.common.braintree

import com.braintreepayments.api.Card
import com.braintreepayments.api.GooglePayRequest
import com.dortavan.common.model.BraintreeCreditCardInfo

sealed interface BraintreePaymentEvent {
    object CollectDeviceData : BraintreePaymentEvent
    object CheckIfGooglePayReady : BraintreePaymentEvent
    data class PaypalBillingAgreementRequest(
        val displayName: String
    ) : BraintreePaymentEvent

    data class GooglePayPaymentInitiated(
        val request: GooglePayRequest
    ) : BraintreePaymentEvent

    /**
     * Pairs the library's Card with the app's own card details.
     */
    data class AddOrEditCreditCard(
        val card: Card,
        val params: BraintreeCreditCardInfo
    ) : BraintreePaymentEvent

    data class DeviceDataCollected(
        val data: String
    ) : BraintreePaymentEvent
}
