/*
 * Loads the member's saved payment methods through DataLayer and publishes them on one LiveData,
 * together with loading and failure states. One-off requests to the screen go out on a second
 * LiveData of PaymentMethodsEvent. Fetch, delete and update each run as a coroutine in
 * viewModelScope, and all three share one exception handler. Delete and update both finish by
 * calling fetchBraintreePaymentMethods again, so the list shown comes from the server. The fetched
 * list puts an optional Google Pay entry first, then the server's methods, then a PayPal
 * placeholder when PayPal is enabled but absent.
 */
package com.dortavan.common.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.model.payments.PaymentsPost
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.DeletePaymentsResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.PostPaymentsResponse
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.util.GooglePaySupport
import com.dortavan.common.util.PaymentUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentMethodsViewModel @Inject constructor(
    val dataLayer: DataLayer,
    val paymentSupportState: PaymentSupportState,
) : ViewModel() {

    /**
     * Copied into PayPal update requests. It stays null until updateDeviceData is called.
     */
    private var deviceData: String? = null
    /**
     * Carries Loading, Success and Failure alike, so each new state overwrites the last and
     * observers must handle every ApiResult kind.
     */
    internal val paymentMethodList = MutableLiveData<ApiResult<List<PaymentMethod>>>()
    private val paymentMethodsEvent = MutableLiveData<PaymentMethodsEvent>()
    /**
     * Shared by every launched coroutine. An uncaught exception switches loading off and becomes a
     * Failure with no error response.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        postLoadingStatus(false)
        paymentMethodList.value = ApiResult.Failure(exception)
    }

    /**
     * Returns the launched Job. An unsuccessful response body becomes a Failure with a null
     * exception and the body's errorResponse. A transport failure keeps both its exception and its
     * errorResponse.
     */
    fun fetchBraintreePaymentMethods() = viewModelScope.launch(errorHandler) {
        postLoadingStatus(true)
        when (val response = dataLayer.getPaymentMethods()) {
            is ApiResponse.Success -> {
                postLoadingStatus(false)
                response.value.let { data: GetPaymentsResponse ->
                    if (data.isSuccessResponse) {
                        update(data.data)
                    } else {
                        paymentMethodList.value =
                            ApiResult.Failure(null, data.errorResponse)
                    }
                }
            }
            is ApiResponse.Failure -> {
                postLoadingStatus(false)
                paymentMethodList.value =
                    ApiResult.Failure(response.exception, response.errorResponse)
            }
        }
    }

    fun updateDeviceData(deviceData: String?) {
        this.deviceData = deviceData
    }

    /**
     * Only PayPal methods react here: loading is switched on and the screen is asked for a billing
     * address. Any other card type is ignored.
     */
    fun handlePaymentClicked(paymentMethod: BraintreePaymentMethod) {

        if (paymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
            postLoadingStatus(true)
            paymentMethodsEvent.value = PaymentMethodsEvent.RequestBillingAddress
        }

    }

    /**
     * On success the Deleted event is sent first, then a refetch is launched, which keeps loading
     * on until the new list arrives. Loading is switched off here only on failure.
     */
    fun handleDeletePaymentClicked(method: BraintreePaymentMethod) =
        viewModelScope.launch(errorHandler) {
            postLoadingStatus(true)
            when (val response = dataLayer.deletePaymentMethod(method.id)) {
                is ApiResponse.Success -> {
                    response.value.let { data: DeletePaymentsResponse ->
                        if (data.isSuccessResponse) {
                            paymentMethodsEvent.value = PaymentMethodsEvent.PaymentMethodDeleted
                            fetchBraintreePaymentMethods()
                        } else {
                            postLoadingStatus(false)
                            paymentMethodList.value =
                                ApiResult.Failure(null, data.errorResponse)
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    paymentMethodList.value =
                        ApiResult.Failure(response.exception, response.errorResponse)
                }
            }
        }

    /**
     * A PayPal method with an empty accountEmail goes to handlePaymentClicked. Every other method
     * opens the edit page.
     */
    fun handleEditPaymentClicked(paymentMethod: BraintreePaymentMethod) {
        if (paymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
            if (TextUtils.isEmpty(paymentMethod.accountEmail)) {
                handlePaymentClicked(paymentMethod)
            } else {
                paymentMethodsEvent.value = PaymentMethodsEvent.PushEditPaymentPageFragment(paymentMethod)
            }
        } else {
            paymentMethodsEvent.value = PaymentMethodsEvent.PushEditPaymentPageFragment(paymentMethod)
        }
    }

    /**
     * A PayPal method is cast to BraintreePaymentMethod and sent as a PayPal update. Any other
     * BraintreePaymentMethod is sent as a regular update. Any other PaymentMethod makes Google Pay
     * the default and triggers a refetch.
     */
    fun onPreferredClicked(paymentMethod: PaymentMethod) {
        // The passed object is changed before any request, so the flag stays set even if the
        // update later fails.
        paymentMethod.isPreferred = true

        if (paymentMethod.cardType == CreditCard.CreditCardType.PAYPAL) {
            GooglePaySupport.setGooglePayAsDefaultPaymentMethod(false)
            updatePayment(paymentMethod as BraintreePaymentMethod, true)
        } else if (paymentMethod is BraintreePaymentMethod) {
            GooglePaySupport.setGooglePayAsDefaultPaymentMethod(false)
            updatePayment(paymentMethod)
        } else {
            GooglePaySupport.setGooglePayAsDefaultPaymentMethod(true)
            fetchBraintreePaymentMethods()
        }
    }

    private fun update(payments: List<BraintreePaymentMethod>) {
        postLoadingStatus(false)
        paymentMethodList.value = ApiResult.Success(getPaymentMethods(payments))
    }

    private fun getPaymentMethods(braintreePaymentMethods: List<BraintreePaymentMethod>): List<PaymentMethod> {
        val paymentMethods: ArrayList<PaymentMethod> = ArrayList()

        // Google Pay is listed only when it is supported, its check is complete, and it is enabled
        // and ready. If it is supported but the check is still pending, the screen is asked to run
        // the check and Google Pay is left out this time.
        val isGooglePayAvailable: Boolean = if (paymentSupportState.isGooglePaySupported && paymentSupportState.isGooglePayCheckComplete) {
            if (paymentSupportState.isGooglePayEnabledAndReady) {
                paymentMethods.add(GooglePaySupport.newGooglePayPaymentMethod(null))
                true
            } else {
                false
            }
        } else {
            if (paymentSupportState.isGooglePaySupported && !paymentSupportState.isGooglePayCheckComplete) {
                paymentMethodsEvent.value = PaymentMethodsEvent.CheckIfGooglePlayReady
            }
            false
        }

        paymentMethods.addAll(braintreePaymentMethods)
        // With no saved methods and Google Pay listed, Google Pay becomes the default.
        if (braintreePaymentMethods.isEmpty() && isGooglePayAvailable) {
            GooglePaySupport.setGooglePayAsDefaultPaymentMethod(true)
        }

        addPaypalIfNotPresent(paymentMethods)

        return paymentMethods
    }

    /**
     * Runs after the server list is added, so a placeholder is appended only when no PayPal entry
     * exists. For example, [GooglePay, Visa] becomes [GooglePay, Visa, placeholder] when the store
     * enables PayPal.
     */
    private fun addPaypalIfNotPresent(methods: ArrayList<PaymentMethod>) {
        if (BaseApplication.instance.store.isPayPalEnabled) {
            if (methods.none { method: PaymentMethod ->
                    method.cardType == CreditCard.CreditCardType.PAYPAL
                }) {
                val method = BraintreePaymentMethod()
                method.cardType = "paypal"
                methods.add(method)
            }
        }
    }

    /**
     * PayPal requests are built by hand from the device data and billing address. Other methods
     * take their params from PaymentUtils. Both copy preferred and clear nonce.
     */
    private fun updatePayment(paymentMethod: BraintreePaymentMethod, isPaypal: Boolean = false) =
        viewModelScope.launch(errorHandler) {
            postLoadingStatus(true)
            val payment: PaymentsPost = if (isPaypal) {
                PaymentsPost().apply {
                    preferred = paymentMethod.isPreferred
                    device = deviceData
                    nonce = null
                    billingAddress = paymentMethod.billingAddress
                    cardholderName = null
                    // Removes parentheses and hyphens but keeps spaces, so "(555) 123-4567"
                    // becomes "555 1234567".
                    billingAddress.phoneNumber = paymentMethod.billingAddress.phoneNumber
                        .replace("(", "")
                        .replace(")", "")
                        .replace("-", "")
                }
            } else {
                PaymentUtils.getPaymentParams(paymentMethod).apply {
                    preferred = paymentMethod.isPreferred
                    nonce = null
                }
            }

            when (val response = dataLayer.updatePaymentMethod(paymentMethod.id, payment)) {
                is ApiResponse.Success -> {
                    postLoadingStatus(false)
                    response.value.let { data: PostPaymentsResponse ->
                        if (!data.isSuccessResponse) {
                            paymentMethodList.value =
                                ApiResult.Failure(null, data.errorResponse)
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    paymentMethodList.value =
                        ApiResult.Failure(response.exception, response.errorResponse)
                }
            }
            // Runs after failures too, so any Failure posted above is soon replaced by the
            // refetch's Loading state and result.
            fetchBraintreePaymentMethods()
        }

    /**
     * Writes to the same LiveData as results, so posting a loading state replaces any Success or
     * Failure on display.
     */
    internal fun postLoadingStatus(isLoading: Boolean) {
        paymentMethodList.value = ApiResult.Loading(isLoading)
    }

    /**
     * Exposes read-only views of both streams to observers.
     */
    fun paymentMethodListLiveData(): LiveData<ApiResult<List<PaymentMethod>>> = paymentMethodList
    fun paymentMethodsEventLiveData(): LiveData<PaymentMethodsEvent> = paymentMethodsEvent
}
