/*
 * Loads the member's saved payment methods and turns them into the ordered list a payment screen
 * shows, all on one LiveData stream. fetchPayments posts a loading state and asks the data layer.
 * It then either builds the list with buildPaymentsList or posts a failure; errors thrown in the
 * coroutine go through errorHandler instead. The screen type and offer decide which extra entries
 * are added.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braintreepayments.api.GooglePayCardNonce
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.EmptyPaymentMethod
import com.lanvolix.ruelala.data.model.member.MasterpassPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.store.Store
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.util.GooglePaySupport
import com.dortavan.common.util.isAfterpayEnabled

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentMethodListViewModel(
    private val dataManager: DataLayer,
    private val paymentState: PaymentSupportState,
    private val store: Store
) : ViewModel() {

    /**
     * Read only when the Google Pay entry is built, so a nonce set here shows up on the next
     * fetchPayments.
     */
    var googlePayCardNonce: GooglePayCardNonce? = null
        private set

    /**
     * Carries Loading, Success and Failure values in turn, so observers must tell them apart by
     * type.
     */
    internal val paymentMethodList = MutableLiveData<ApiResult<ArrayList<PaymentMethod>>>()
    /**
     * Clears the loading state first so the failure is the last value observers see.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        postLoadingStatus(false)
        paymentMethodList.value = ApiResult.Failure(exception)
    }

    /**
     * On success observers get Loading(true), Success(list), then Loading(false); on a failed
     * response, Loading(true), Loading(false), then Failure.
     */
    fun fetchPayments(paymentViewType: PaymentViewType, offer: Offer?): Job = viewModelScope.launch(errorHandler) {
        postLoadingStatus(true)
        when (val result = dataManager.getPaymentMethods()) {
            is ApiResponse.Success -> {
                buildPaymentsList(result.value.data, paymentViewType, offer)
                postLoadingStatus(false)
            }
            is ApiResponse.Failure -> {
                postLoadingStatus(false)
                paymentMethodList.value = ApiResult.Failure(result.exception, result.errorResponse)
            }
        }
    }

    private fun buildPaymentsList(paymentsMethods: List<BraintreePaymentMethod>, paymentViewType: PaymentViewType, offer: Offer?) {
        val list = ArrayList<PaymentMethod>()

        // Google Pay leads the list on every screen except STILL_WANT_IT, and only when it is
        // supported, enabled and ready.
        if (paymentViewType != PaymentViewType.STILL_WANT_IT && paymentState.isGooglePaySupported() && paymentState.isGooglePayEnabledAndReady()) {
            list.add(GooglePaySupport.newGooglePayPaymentMethod(googlePayCardNonce))
        }

        // A null offer skips Afterpay, as does any screen other than checkout.
        if(isAfterpayEnabled && paymentViewType == PaymentViewType.CHECKOUT && offer?.afterpay != null) {
            list.add(AfterpayPaymentMethod())
        }

        // Sorting on a Boolean puts true first and keeps the rest in order, e.g. [Visa, PayPal,
        // Amex] becomes [PayPal, Visa, Amex].
        if (paymentViewType != PaymentViewType.STILL_WANT_IT) {
            // Put paypal first
            list.addAll(paymentsMethods.sortedByDescending { it.getCardType() == CreditCard.CreditCardType.PAYPAL })
        } else {
            list.addAll(paymentsMethods.filterNot { it.getCardType() == CreditCard.CreditCardType.PAYPAL })
        }

        if (paymentViewType == PaymentViewType.CHECKOUT) {
            // Checked before Masterpass and PayPal are added, so the placeholder appears only when
            // nothing else was found.
            if (list.isEmpty()) {
                list.add(EmptyPaymentMethod())
            }

            // Add masterpass card
            if (store.isMasterpassEnabled) {
                list.add(MasterpassPaymentMethod())
            }

            // Add paypal
            if (store.isPayPalEnabled) {
                // Adds PayPal only if no PayPal entry is already listed, so a saved one is not
                // duplicated.
                val paypal = list.find { it.cardType == CreditCard.CreditCardType.PAYPAL }
                if (paypal == null) {
                    list.add(BraintreePaymentMethod().apply { cardType = "paypal" })
                }
            }
        }

        paymentMethodList.value = ApiResult.Success(list)
    }

    fun updateGooglePayNonce(nonce: GooglePayCardNonce) {
        googlePayCardNonce = nonce
    }

    internal fun postLoadingStatus(isLoading: Boolean) {
        paymentMethodList.value = ApiResult.Loading(isLoading)
    }

    fun paymentMethodListLiveData(): LiveData<ApiResult<ArrayList<PaymentMethod>>> = paymentMethodList
}
