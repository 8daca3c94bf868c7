/*
 * Creates new card and PayPal payment methods and updates existing ones through the data layer,
 * and reports progress and results to observers on a single LiveData stream. Each public call
 * launches a coroutine in viewModelScope. It emits Loading(true), awaits the data layer, emits
 * Loading(false), and then emits either Success with the returned method or Failure with the
 * exception and error response. Device data must be supplied through updateDeviceData before a
 * create call if it is to be sent. Successful creations also post an event and record analytics,
 * and may switch Google Pay off as the default.
 */
package com.dortavan.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.payments.BillingAddress
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.model.payments.PaymentsPost
import com.lanvolix.ruelala.data.model.payments.PaypalPaymentsPost
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.dortavan.common.analytics.trackPaymentCreditCardAdded
import com.dortavan.common.analytics.trackPaymentCreditCardSaved
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.event.PaymentMethodAddedEvent
import com.dortavan.common.util.GooglePaySupport
import com.dortavan.common.util.PaymentUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PaymentUpdateViewModel(val apiFactory: DataLayerFactory) :
    ViewModel() {

    /**
     * Kept between calls and read while each create request is built. A card post sends null when
     * it is unset, but a PayPal post sends an empty string.
     */
    private var deviceData: String? = null

    /**
     * All three operations share this stream. For every returned response, observers see
     * Loading(true), then Loading(false), then Success or Failure, in that order.
     */
    private val paymentUpdateActionLiveData = MutableLiveData<com.lanvolix.ruelala.data.ApiResult<BraintreePaymentMethod>>()
    val paymentUpdateActionStatus: LiveData<com.lanvolix.ruelala.data.ApiResult<BraintreePaymentMethod>> =
        paymentUpdateActionLiveData

    /**
     * Runs only when a launched block throws instead of returning ApiResponse.Failure. In that
     * case this Failure is posted without a preceding Loading(false). postValue is used because it
     * can be called from any thread.
     */
    private val apiErrorHandler = CoroutineExceptionHandler { _, error ->
        paymentUpdateActionLiveData.postValue(
            com.lanvolix.ruelala.data.ApiResult.Failure(error)
        )
    }

    /**
     * Returns the launched Job. isDefaultCard is used twice: as the request's preferred flag, and
     * to decide whether Google Pay is demoted after success.
     */
    fun postNewPayment(
        ccPaymentDetails: CreditCard,
        address: Address,
        creationNonce: String?
    ) = viewModelScope.launch(apiErrorHandler) {
        val post = PaymentsPost().apply {
            nonce = creationNonce
            preferred = ccPaymentDetails.isDefaultCard
            cardholderName = ccPaymentDetails.cardName
            billingAddress = BillingAddress().apply {
                populate(address)
            }
            device = deviceData
        }

        // Assigning value directly on the LiveData works here because viewModelScope dispatches on
        // the main thread.
        setLoadingStatus(true)
        when (val result = apiFactory.dataLayer.postNewPaymentMethod(post)) {
            is ApiResponse.Success -> {
                setLoadingStatus(false)
                // The side effects run before Success is emitted, so the event and analytics come
                // before observers react.
                handlePaymentCreationSuccess(
                    ccPaymentDetails.isDefaultCard,
                    result.value.data
                )
                paymentUpdateActionLiveData.value =
                    com.lanvolix.ruelala.data.ApiResult.Success(result.value.data)
            }
            is ApiResponse.Failure -> {
                setLoadingStatus(false)
                paymentUpdateActionLiveData.value =
                    com.lanvolix.ruelala.data.ApiResult.Failure(
                        result.exception,
                        result.errorResponse
                    )
            }
        }
    }

    /**
     * Unlike the create methods, this returns Unit rather than the Job. The request body is built
     * from the method itself and is sent against the method's id.
     */
    fun putUpdatePayment(paymentMethod: BraintreePaymentMethod) {
        viewModelScope.launch(apiErrorHandler) {
            // No nonce is sent when updating an existing method
            PaymentUtils.getPaymentParams(paymentMethod).apply {
                nonce = null
            }.also {
                setLoadingStatus(true)
                when (
                    val result = apiFactory.dataLayer.putPaymentUpdate(
                        paymentMethod.id,
                        it
                    )
                ) {
                    is ApiResponse.Success -> {
                        setLoadingStatus(false)
                        // An update only records analytics. It posts no event and leaves the
                        // Google Pay default untouched.
                        handlePaymentUpdateSuccess(result.value.data)
                        paymentUpdateActionLiveData.value =
                            com.lanvolix.ruelala.data.ApiResult.Success(result.value.data)
                    }
                    is ApiResponse.Failure -> {
                        setLoadingStatus(false)
                        paymentUpdateActionLiveData.value =
                            com.lanvolix.ruelala.data.ApiResult.Failure(
                                result.exception,
                                result.errorResponse
                            )
                    }
                }
            }
        }
    }

    /**
     * Follows the same Loading, result sequence as postNewPayment. Here the caller supplies the
     * preferred flag directly.
     */
    fun postNewPaypalPayment(
        ppNonce: String,
        address: Address,
        isPreferred: Boolean
    ) = viewModelScope.launch(apiErrorHandler) {
        val post = PaypalPaymentsPost().apply {
            nonce = ppNonce
            preferred = isPreferred
            billingAddress = BillingAddress().apply {
                populate(address)
            }
            // Falls back to an empty string when no device data was set.
            device = deviceData ?: ""
        }

        setLoadingStatus(true)
        when (val result = apiFactory.dataLayer.postNewPaypalPaymentMethod(post)) {
            is ApiResponse.Success -> {
                setLoadingStatus(false)
                handlePaymentCreationSuccess(
                    isPreferred,
                    result.value.data
                )
                paymentUpdateActionLiveData.value =
                    com.lanvolix.ruelala.data.ApiResult.Success(result.value.data)
            }
            is ApiResponse.Failure -> {
                setLoadingStatus(false)
                paymentUpdateActionLiveData.value =
                    com.lanvolix.ruelala.data.ApiResult.Failure(
                        result.exception,
                        result.errorResponse
                    )
            }
        }
    }

    /**
     * Replaces any earlier value, and passing null clears it. The new value affects only requests
     * built after this call.
     */
    fun updateDeviceData(deviceData: String?) {
        this.deviceData = deviceData
    }

    /**
     * Shared by both create paths. It is not used for updates.
     */
    private fun handlePaymentCreationSuccess(
        isPreferred: Boolean,
        returnedMethod: BraintreePaymentMethod
    ) {
        EventManager.post(PaymentMethodAddedEvent(returnedMethod))
        trackPaymentCreditCardAdded(returnedMethod.cardType)
        // Both conditions must hold. For example, a preferred card on a device without Google Pay
        // support leaves the Google Pay setting as it was.
        if (isPreferred &&
            BaseApplication.getInstance().paymentState.isGooglePaySupported
        ) {
            GooglePaySupport.setGooglePayAsDefaultPaymentMethod(false)
        }
    }

    private fun handlePaymentUpdateSuccess(updatedMethod: BraintreePaymentMethod) {
        trackPaymentCreditCardSaved(updatedMethod.cardType)
    }

    /**
     * Each operation calls this with true before its request and with false before emitting the
     * result.
     */
    private fun setLoadingStatus(status: Boolean) {
        paymentUpdateActionLiveData.value = com.lanvolix.ruelala.data.ApiResult.Loading(status)
    }
}
