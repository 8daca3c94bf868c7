/*
 * Connects Braintree card, Google Pay and PayPal clients to the activity's lifecycle and turns
 * view-model requests into payment calls. In onCreate it builds the clients, registers itself as
 * the Google Pay and PayPal listener, runs a Google Pay readiness check and device-data
 * collection, and then observes the view model's event stream. Card tokenize results, Google Pay
 * and PayPal outcomes and the readiness result all go out as EventManager events, never as return
 * values. The isLoading callback is switched on when a Google Pay or PayPal flow starts and off in
 * each listener callback.
 */
package com.dortavan.common.braintree

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.GooglePayCardNonce
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.UserCanceledException
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.dortavan.common.event.BraintreeNonceCreatedEvent
import com.dortavan.common.event.GooglePayBraintreeNonceCreatedEvent
import com.dortavan.common.event.GooglePayCheckCompleteEvent
import com.dortavan.common.event.PaypalNonceCreatedEvent

/**
 * Must be added as an observer of the activity's lifecycle, because nothing is set up until
 * onCreate runs.
 */
class BraintreePaymentManager(
    private val activity: FragmentActivity,
    private val viewModel: BraintreePaymentViewModel,
    private val clientTokenProvider: ClientTokenProvider,
    private val paymentSupportState: PaymentSupportState,
    private val returnUrlScheme: String,
    private val isLoading: (Boolean) -> (Unit),
) : DefaultLifecycleObserver, GooglePayListener, PayPalListener {

    /**
     * These are assigned only in onCreate, so touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var braintreeClient: BraintreeClient
    private lateinit var googlePayClient: GooglePayClient
    private lateinit var payPalClient: PayPalClient
    private lateinit var dataCollector: DataCollector

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The Braintree client is built first because the other three clients are built from it.
        braintreeClient = BraintreeClient(activity, clientTokenProvider, returnUrlScheme)
        googlePayClient = GooglePayClient(activity, braintreeClient)
        payPalClient = PayPalClient(activity, braintreeClient)
        dataCollector = DataCollector(braintreeClient)

        // Registering here sends the outcomes of requestPayment and tokenizePayPalAccount to the
        // onGooglePay and onPayPal methods below.
        googlePayClient.setListener(this)
        payPalClient.setListener(this)

        // fetches the configuration up front; the result is not used here
        braintreeClient.getConfiguration { configuration, error ->
        }

        checkIfGooglePlayIsReady()
        collectDeviceData()
        // Runs last so the clients exist before any event is handled; LiveData also hands over a
        // value already held when the observer becomes active.
        observeLiveData()
    }

    private fun observeLiveData() {
        // The activity is the lifecycle owner, so events are delivered only while it is at least
        // started.
        viewModel.onEvent.observe(activity) { event ->
            when (event) {
                is BraintreePaymentEvent.AddOrEditCreditCard -> {
                    // A new CardClient is built for each tokenize request; the result goes out as
                    // an event, not through a listener.
                    val cardClient = CardClient(braintreeClient)
                    cardClient.tokenize(event.card) { nonce, next ->
                        if (nonce != null) {
                            EventManager.post(BraintreeNonceCreatedEvent(nonce.string, event.params, ""))
                        }
                        else {
                            // On failure the nonce and params are null and only the error message
                            // is passed on.
                            EventManager.post(BraintreeNonceCreatedEvent(null, null, next?.message))
                        }
                    }
                }
                is BraintreePaymentEvent.GooglePayPaymentInitiated -> {
                    // Loading stays on until onGooglePaySuccess or onGooglePayFailure switches it
                    // off.
                    isLoading.invoke(true)
                    // The Braintree card networks are mapped to Google Pay names and set on the
                    // request before the payment sheet is requested.
                    googlePayClient.getTokenizationParameters { parameters, allowedCardNetworks ->
                        val allowedCardNetworksJsonArray = viewModel.getAllowedGooglePayCardNetworks(allowedCardNetworks)
                        event.request.setAllowedCardNetworks("CARD", allowedCardNetworksJsonArray)
                        googlePayClient.requestPayment(activity, event.request)
                    }
                }
                is BraintreePaymentEvent.PaypalBillingAgreementRequest -> {
                    isLoading.invoke(true)
                    val request = PayPalVaultRequest()
                    request.displayName = event.displayName
                    payPalClient.tokenizePayPalAccount(activity, request)
                }
                is BraintreePaymentEvent.CollectDeviceData -> collectDeviceData()
                is BraintreePaymentEvent.CheckIfGooglePayReady -> checkIfGooglePlayIsReady()
                // Collected device data is for the payment screens, not for the manager.
                is BraintreePaymentEvent.DeviceDataCollected -> {}
            }
        }
    }

    private fun checkIfGooglePlayIsReady() {
        // Skips the call when Google Pay is unsupported, or when the check is complete and it is
        // enabled and ready. For example, supported, complete but not ready still calls
        // isReadyToPay.
        if(paymentSupportState.isGooglePaySupported && (!paymentSupportState.isGooglePayCheckComplete || !paymentSupportState.isGooglePayEnabledAndReady())){
            googlePayClient.isReadyToPay(activity) { isReadyToPay, error ->
                paymentSupportState.setGoogledPayIsReadyToPay(isReadyToPay)
                // A false result is stored, but no completion event is posted for it.
                if(isReadyToPay) {
                    EventManager.post(GooglePayCheckCompleteEvent())
                }
            }
        } else {
            EventManager.post(GooglePayCheckCompleteEvent())
        }
    }

    private fun collectDeviceData() {
        // Runs only with a client token, and null device data is dropped without any event.
        if (paymentSupportState.hasBraintreeClientToken()) {
            dataCollector.collectDeviceData(activity) { deviceData, error ->
                if (deviceData != null){
                    viewModel.deviceDataCollected(deviceData)
                }
            }
        }
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        isLoading.invoke(false)
        // Only a GooglePayCardNonce is posted, and reading isTransactionalGooglePayFlow clears
        // that flag in the view model.
        if (paymentMethodNonce is GooglePayCardNonce) {
            EventManager.post(
                GooglePayBraintreeNonceCreatedEvent(
                    paymentMethodNonce,
                    viewModel.isTransactionalGooglePayFlow
                )
            )
        }
    }

    override fun onGooglePayFailure(error: Exception) {
        isLoading.invoke(false)
        EventManager.post(BraintreeNonceCreatedEvent(null, null, error.message))
    }

    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        isLoading.invoke(false)
        EventManager.post(
            PaypalNonceCreatedEvent(
                payPalAccountNonce.string,
                payPalAccountNonce.billingAddress,
                payPalAccountNonce.email,
            )
        )
    }

    override fun onPayPalFailure(error: Exception) {
        isLoading.invoke(false)
        // Loading is switched off on every failure, but a user cancel posts no error event.
        if (error !is UserCanceledException) {
            EventManager.post(BraintreeNonceCreatedEvent(null, null, error.message))
        }
    }

}
