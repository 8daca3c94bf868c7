/*
 * Wraps each Borderfree endpoint of the injected api so that it returns a typed response, in two
 * styles. The RxJava methods compose a scheduler transformer onto the api's Observable, then
 * convert the raw reply through ApiErrorProcessor inside flatMap. The suspend method runs the
 * call's process() result inside retryIO. Only the two checkout calls add retrying, so errors from
 * the country, currency and rate lookups go straight to the subscriber. The api is the only state
 * kept, so the calls can be made in any order.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.retryIO
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.BorderfreeService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.post.BorderfreeCheckoutPost
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetCountriesResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetCurrenciesResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetFxRateResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.PostBorderfreeCheckoutResponse

import io.reactivex.Observable

/**
 * Because the constructor is internal, only code in this module can build the helper, and it must
 * pass in the api.
 */
class BorderfreeHelper internal constructor(private val api: BorderfreeService.BorderfreeApi) {

    fun getCountries(): Observable<GetCountriesResponse> {
        // The request is not made until the returned Observable is subscribed. Observable.just
        // then emits one converted response for each emission of the api.
        return api.getCountries()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { apiResponse ->
                val response = ApiErrorProcessor.processApiResponse(
                    apiResponse,
                    GetCountriesResponse::class.java
                )
                Observable.just(response)
            }
    }

    fun getCurrencies(): Observable<GetCurrenciesResponse> {
        return api.getCurrencies()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { apiResponse ->
                val response =
                    ApiErrorProcessor.processApiResponse(
                        apiResponse,
                        GetCurrenciesResponse::class.java
                    )
                Observable.just(response)
            }
    }

    fun getFxRate(currencyCode: String): Observable<GetFxRateResponse> {
        // currencyCode is handed to the api unchanged, with no check here.
        return api.getFxRate(currencyCode)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { apiResponse ->
                val response =
                    ApiErrorProcessor.processApiResponse(apiResponse, GetFxRateResponse::class.java)
                Observable.just(response)
            }
    }

    fun postCheckoutRequest(postData: BorderfreeCheckoutPost): Observable<PostBorderfreeCheckoutResponse> {
        // The retry transformer is composed after flatMap, so an error thrown while converting the
        // reply reaches it just as a failed request does.
        return api.postCheckoutData(postData)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { apiResponse ->
                val response =
                    ApiErrorProcessor.processApiResponse(
                        apiResponse,
                        PostBorderfreeCheckoutResponse::class.java
                    )
                Observable.just(response)
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun postCheckoutRequestV2(postData: BorderfreeCheckoutPost): ApiResponse<PostBorderfreeCheckoutResponse> {

        // times = 3 is given explicitly here, while the BoutiquesHelper calls leave retryIO at its
        // default count.
        return retryIO(times = 3) {
            api.postCheckoutDataV2(postData).process()
        }
    }
}
