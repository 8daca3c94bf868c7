/*
 * Declares the calls to the borderfree-proxy endpoints: reference lists of countries and
 * currencies, an exchange rate for one currency code, and posting checkout data. Only the checkout
 * post has a coroutine form; the lookups are RxJava only and emit one Result per subscription.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.post.BorderfreeCheckoutPost
import com.lanvolix.ruelala.data.remote.response.borderfree.GetCountriesResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetCurrenciesResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetFxRateResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.PostBorderfreeCheckoutResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal class BorderfreeService {

    internal interface BorderfreeApi {

        @GET("borderfree-proxy/countries")
        fun getCountries(): Observable<Result<GetCountriesResponse>>

        @GET("borderfree-proxy/currencies")
        fun getCurrencies(): Observable<Result<GetCurrenciesResponse>>

        /**
         * currencyCode is inserted as the final path segment and path-encoded by Retrofit, and
         * nothing here checks it against the list that getCurrencies returns.
         */
        @GET("borderfree-proxy/fxrates/{currencyCode}")
        fun getFxRate(@Path("currencyCode") currencyCode: String): Observable<Result<GetFxRateResponse>>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith(
                "BorderfreeService.postCheckoutDataV2()",
                "com.lanvolix.ruelala.data.remote.BorderfreeService.postCheckoutDataV2()"
            )
        )
        @POST("borderfree-proxy/checkout")
        fun postCheckoutData(@Body post: BorderfreeCheckoutPost): Observable<Result<PostBorderfreeCheckoutResponse>>

        /**
         * Both checkout methods send the same BorderfreeCheckoutPost body, serialized by whatever
         * converter the Retrofit instance was built with.
         */
        @POST("borderfree-proxy/checkout")
        suspend fun postCheckoutDataV2(@Body post: BorderfreeCheckoutPost): Response<PostBorderfreeCheckoutResponse>
    }
}
