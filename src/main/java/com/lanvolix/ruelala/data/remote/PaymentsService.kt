/*
 * Declares the stored-payment requests: client token, preferred and full listings, create, update,
 * delete and an Afterpay checkout call. The card creation calls and the suspend PayPal call carry
 * an x-acf-sensor-data header supplied by the caller. Several operations share a path and differ
 * only in body type. Rx methods wrap outcomes in Result; suspend methods return non-2xx statuses
 * inside the Response.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.model.payments.CardNoncePost
import com.lanvolix.ruelala.data.model.payments.PaymentsPost
import com.lanvolix.ruelala.data.model.payments.PaypalPaymentsPost
import com.lanvolix.ruelala.data.remote.response.DeletePaymentsResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentPreferredResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.PostPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.TokenResponse
import com.lanvolix.ruelala.data.remote.response.afterpay.GetAfterpayPaymentResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class PaymentsService {

    internal interface PaymentsApi {

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith(
                "PaymentsService.clientTokenV2()",
                "com.lanvolix.ruelala.data.remote.PaymentsService.clientTokenV2()"
            )
        )
        /**
         * Retrofit calls the generated getter for clientToken, so each property read builds a new
         * Observable, and each subscription fetches a token again.
         */
        @get:GET("v3.2/payments/clienttoken")
        val clientToken: Observable<Result<TokenResponse>>

        @GET("v3.2/payments/clienttoken")
        suspend fun clientTokenV2():
                Response<TokenResponse>

        @GET("v3.3/payments/preferred/")
        fun getPaymentsPreferred(): Observable<Result<GetPaymentPreferredResponse>>

        @GET("v3.3/payments/preferred/")
        suspend fun paymentsPreferredV2():
                Response<GetPaymentPreferredResponse>

        @GET("v3.3/payments/")
        fun getPayments(): Observable<Result<GetPaymentsResponse>>

        @GET("v3.3/payments/")
        suspend fun paymentsV2(): Response<GetPaymentsResponse>

        /**
         * sensorData is sent as the x-acf-sensor-data header, and because the parameter is a
         * non-null String, the header is always added.
         */
        @POST("v3.3/payments/")
        fun postPaymentMethod(
            @Body paymentMethod: PaymentsPost,
            @Header("x-acf-sensor-data") sensorData: String,
        ): Observable<Result<PostPaymentsResponse>>

        @POST("v3.3/payments/")
        suspend fun postNewPayment(
            @Body payment: PaymentsPost,
            @Header("x-acf-sensor-data") sensorData: String,
        ): Response<PostPaymentsResponse>

        /**
         * Unlike postNewPaypalPaymentMethod, this method takes no sensor parameter, so it adds no
         * x-acf-sensor-data header of its own.
         */
        @POST("v3.3/payments/")
        fun postPaypalPaymentMethod(@Body paymentMethod: PaypalPaymentsPost): Observable<Result<PostPaymentsResponse>>

        @POST("v3.3/payments/")
        suspend fun postNewPaypalPaymentMethod(
            @Body paymentMethod: PaypalPaymentsPost,
            @Header("x-acf-sensor-data") sensorData: String,
        ): Response<PostPaymentsResponse>

        /**
         * Sends the same PUT with a PaymentsPost body as the second putPaymentUpdate overload.
         */
        @PUT("v3.3/payments/{id}")
        suspend fun updatePaymentMethod(
            @Path("id") paymentMethodId: String,
            @Body paymentMethod: PaymentsPost
        ): Response<PostPaymentsResponse>

        /**
         * Two putPaymentUpdate overloads share this path; Kotlin picks one by the body's static
         * type, so a CardNoncePost and a PaymentsPost produce different JSON for the same request.
         */
        @PUT("v3.3/payments/{id}")
        suspend fun putPaymentUpdate(
            @Path("id") paymentMethodId: String, @Body cardNoncePost:
            CardNoncePost
        ): Response<PostPaymentsResponse>

        @PUT("v3.3/payments/{id}")
        suspend fun putPaymentUpdate(
            @Path("id") paymentMethodId: String,
            @Body paymentDetail: PaymentsPost
        ): Response<PostPaymentsResponse>

        @DELETE("v3.3/payments/{id}")
        suspend fun deletePaymentMethod(@Path("id") paymentMethodId: String):
                Response<DeletePaymentsResponse>

        @POST("v3/payments/afterpay/checkout/")
        suspend fun afterpayPaymentData(): Response<GetAfterpayPaymentResponse>
    }
}
