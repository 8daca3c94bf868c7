/*
 * Wraps the payments API client so that each endpoint is offered either as an RxJava Observable or
 * as a suspend function. The Observable methods unwrap each raw result with
 * ApiErrorProcessor.processApiResponse and the expected response class, then apply a retry
 * transformer; three of them also apply SchedulerTransformer's IO schedulers. The suspend methods
 * hand the request and process call, as one block, to retryIO. The injected api is the only shared
 * state, and the methods need no particular call order.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.PaymentsService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.DeletePaymentsResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentPreferredResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.PostPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.TokenResponse
import com.lanvolix.ruelala.data.remote.response.afterpay.GetAfterpayPaymentResponse
import com.lanvolix.ruelala.data.retryIO
import com.lanvolix.ruelala.data.util.getSensorData
import com.lanvolix.ruelala.data.model.payments.CardNoncePost
import com.lanvolix.ruelala.data.model.payments.PaymentsPost
import com.lanvolix.ruelala.data.model.payments.PaypalPaymentsPost

import io.reactivex.Observable

/**
 * The internal constructor means instances can only be created from within this module, with the
 * PaymentsApi supplied by the caller.
 */
class PaymentsV3Helper internal constructor(private val api: PaymentsService.PaymentsApi) {

    @Deprecated(message = "Replace this with the coroutines version",
        replaceWith = ReplaceWith("PaymentsV3Helper.getClientTokenV2()",
            "com.lanvolix.ruelala.data.remote.helper.PaymentsV3Helper.getClientTokenV2()"),
        level = DeprecationLevel.WARNING)
    /**
     * Uses applyGeneralRetryWhen rather than the applyRetryWhen used elsewhere. The !! throws if
     * processApiResponse returns null, and RxJava turns that exception inside flatMap into an
     * onError that reaches the retry transformer.
     */
    fun getClientToken(): Observable<TokenResponse> {
        return api.clientToken
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { tokenResponseResult ->
                Observable.just(ApiErrorProcessor
                    .processApiResponse(tokenResponseResult, TokenResponse::class.java)!!)
            }.compose(RetryTransformer.applyGeneralRetryWhen())
    }

    /**
     * The request is made inside the lambda, so whatever retryIO does with that block covers the
     * network call as well as process.
     */
    suspend fun getClientTokenV2() = retryIO { process(api.clientTokenV2()) }

    /**
     * No SchedulerTransformer is applied here, so the threads used depend on the api Observable
     * and the caller's subscription.
     */
    fun getPaymentMethods(): Observable<GetPaymentsResponse> {
        return api.getPayments()
            .flatMap { getPaymentsResponseResult ->
                Observable.just(ApiErrorProcessor
                    .processApiResponse(getPaymentsResponseResult, GetPaymentsResponse::class.java)!!)
            }.compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun getPaymentMethodsV2() = retryIO { process(api.paymentsV2()) }

    /**
     * Differs from the other Observable methods by passing a third argument, true, to
     * processApiResponse and by not asserting the result non-null.
     */
    fun getPaymentPreferred(): Observable<GetPaymentPreferredResponse> {
        return api.getPaymentsPreferred().flatMap { paymentPreferredResponse ->
            Observable.just(ApiErrorProcessor
                .processApiResponse(paymentPreferredResponse,
                    GetPaymentPreferredResponse::class.java, true))
        }.compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun getPaymentPreferredV2() = retryIO { process(api.paymentsPreferredV2()) }

    suspend fun deletePaymentMethod(id: String) = retryIO { process(api.deletePaymentMethod(id)) }

    /**
     * Sends getSensorData() with the card payload; postPaypalPaymentMethod below sends the body
     * alone.
     */
    fun postPaymentMethod(paymentsPost: PaymentsPost): Observable<PostPaymentsResponse> {
        return api.postPaymentMethod(paymentsPost, getSensorData())
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { postPaymentsResponseResult ->
                Observable.just(ApiErrorProcessor
                    .processApiResponse(postPaymentsResponseResult, PostPaymentsResponse::class.java)!!)
            }.compose(RetryTransformer.applyRetryWhen())
    }

    fun postPaypalPaymentMethod(paymentsPost: PaypalPaymentsPost): Observable<PostPaymentsResponse> {
        return api.postPaypalPaymentMethod(paymentsPost)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { postPaymentsResponseResult ->
                Observable.just(ApiErrorProcessor
                    .processApiResponse(postPaymentsResponseResult, PostPaymentsResponse::class.java)!!)
            }.compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun updatePaymentMethod(paymentId: String, paymentsPost: PaymentsPost) =
        retryIO { process(api.updatePaymentMethod(paymentId, paymentsPost)) }

    /**
     * Like postNewPaypalPayment, attaches sensor data, while the update and put variants send only
     * the payload.
     */
    suspend fun postNewPayment(paymentPost: PaymentsPost) =
        retryIO { process(api.postNewPayment(paymentPost, getSensorData())) }

    suspend fun putPaymentUpdate(paymentId: String, paymentPost: PaymentsPost) =
        retryIO { process(api.putPaymentUpdate(paymentId, paymentPost)) }

    /**
     * Overloads the PaymentsPost version; Kotlin selects one by the static type of the second
     * argument.
     */
    suspend fun putPaymentUpdate(paymentId: String, cardNoncePost: CardNoncePost) =
        retryIO { process(api.putPaymentUpdate(paymentId, cardNoncePost)) }

    suspend fun postNewPaypalPayment(paymentPost: PaypalPaymentsPost) =
        retryIO { process(api.postNewPaypalPaymentMethod(paymentPost, getSensorData())) }

    suspend fun afterpayPaymentData() = retryIO { process(api.afterpayPaymentData()) }

}
