/*
 * Builds payment requests for card, Google Pay and PayPal and publishes them as events for
 * BraintreePaymentManager, which observes onEvent. Each public request method writes one event
 * into the same LiveData, so an observer sees only the latest. The Google Pay path also stores a
 * one-shot flag that the manager reads back when a Google Pay nonce arrives.
 */
package com.dortavan.common.braintree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braintreepayments.api.Card
import com.braintreepayments.api.GooglePayRequest
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.lornelio.ruelala.core.constant.Constants
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.dortavan.common.model.BraintreeCreditCardInfo

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import org.json.JSONArray

@HiltViewModel
class BraintreePaymentViewModel @Inject constructor(
    val paymentSupportState: PaymentSupportState
): ViewModel() {

    /**
     * Setting value on MutableLiveData must happen on the main thread, so every method that writes
     * it needs the main thread too.
     */
    private var _event: MutableLiveData<BraintreePaymentEvent> = MutableLiveData()
    var onEvent: LiveData<BraintreePaymentEvent> = _event
    /**
     * Set by initiateGooglePayPaymentRequest and consumed by isTransactionalGooglePayFlow. After a
     * true request, the first read returns true and any later read returns false.
     */
    private var isTransactionalGooglePayRequest = false

    // returns the current flag and resets it
    val isTransactionalGooglePayFlow: Boolean
        get() {
            val isTransactional = isTransactionalGooglePayRequest
            isTransactionalGooglePayRequest = false
            return isTransactional
        }

    val isBraintreeReady: Boolean
        get() {
            return paymentSupportState.hasBraintreeClientToken()
        }

    /**
     * Copies the entered card into a Braintree Card, turning the month and year into strings, and
     * sends both the card and the original params so they can be passed on with the nonce.
     */
    fun addOrEditCreditCard(params: BraintreeCreditCardInfo) {
        val card = Card()
        card.number = params.creditCard.ccNumber
        card.expirationMonth = params.creditCard.expiresMonth.toString()
        card.expirationYear = params.creditCard.expiresYear.toString()
        card.cvv = params.creditCard.cvvString

        _event.value = BraintreePaymentEvent.AddOrEditCreditCard(card, params)
    }

    fun initiateGooglePayPaymentRequest(totalPrice: CurrencyAmount, isTransactionalFlow: Boolean) {

        // The currency is always USD and the price status is final.
        val transactionInfo = TransactionInfo.newBuilder()
            .setCurrencyCode(Constants.ISO_CURRENCY_USD)
            .setTotalPrice(totalPrice.toDollarAmountAsString())
            .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
            .build()

        val request = GooglePayRequest()
        request.transactionInfo = transactionInfo

        // only CARD is supported
        val allowedCardAuthMethods = JSONArray()
        allowedCardAuthMethods.put("PAN_ONLY")
        allowedCardAuthMethods.put("CRYPTOGRAM_3DS")
        request.setAllowedAuthMethods("CARD", allowedCardAuthMethods)

        // full billing address format
        request.billingAddressFormat = 1
        request.isBillingAddressRequired = true
        request.isPhoneNumberRequired = true

        // This is stored before the event is posted, so it is in place when the Google Pay success
        // callback reads it.
        isTransactionalGooglePayRequest = isTransactionalFlow

        _event.value = BraintreePaymentEvent.GooglePayPaymentInitiated(request)
    }

    fun requestPaypalBillingAgreement(displayName: String) {
        _event.value = BraintreePaymentEvent.PaypalBillingAgreementRequest(displayName)
    }

    fun collectDeviceData() {
        _event.value = BraintreePaymentEvent.CollectDeviceData
    }

    /**
     * The manager ignores this event, so only other observers of onEvent receive the device data.
     */
    fun deviceDataCollected(deviceData: String) {
        _event.value = BraintreePaymentEvent.DeviceDataCollected(deviceData)
    }

    /**
     * Null input gives an empty array, and networks outside the four listed are dropped. For
     * example, Visa, Amex and any other network give ["VISA","AMEX"].
     */
    fun getAllowedGooglePayCardNetworks(availableCardNetworks: MutableCollection<Int>?): JSONArray {

        val allowedCardNetworks = JSONArray()
        availableCardNetworks?.forEach { supportedCardNetwork ->
            when (supportedCardNetwork) {
                WalletConstants.CARD_NETWORK_VISA -> {
                    allowedCardNetworks.put(VISA)
                }
                WalletConstants.CARD_NETWORK_MASTERCARD -> {
                    allowedCardNetworks.put(MASTERCARD)
                }
                WalletConstants.CARD_NETWORK_AMEX -> {
                    allowedCardNetworks.put(AMEX)
                }
                WalletConstants.CARD_NETWORK_JCB -> {
                    allowedCardNetworks.put(JCB)
                }
            }
        }

        return allowedCardNetworks
    }

    fun checkIfGooglePlayReady() {
        _event.value = BraintreePaymentEvent.CheckIfGooglePayReady
    }

    /**
     * These names are what getAllowedGooglePayCardNetworks puts into the JSON array.
     */
    companion object {

        private const val AMEX = "AMEX"
        private const val JCB = "JCB"
        private const val MASTERCARD = "MASTERCARD"
        private const val VISA = "VISA"

    }
}
