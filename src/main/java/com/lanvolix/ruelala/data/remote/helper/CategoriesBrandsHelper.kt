/*
 * Wraps the categories and brands API in two styles. Categories and live brands are suspend calls
 * that run process() inside retryIO. Brands and search suggestions return RxJava Observables
 * instead. These streams switch to the IO schedulers, convert each raw response into its typed
 * class with ApiErrorProcessor, and then apply the general retry-when transformer, so the callers
 * pick the style per method.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.CategoriesBrandsService
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.search.GetBrandsResponse
import com.lanvolix.ruelala.data.remote.response.search.GetSuggestionsResponse
import com.lanvolix.ruelala.data.retryIO

import io.reactivex.Observable

class CategoriesBrandsHelper internal constructor(private val api: CategoriesBrandsService.CategoriesBrandsApi) {

    //region Categories
    suspend fun getCategories() = retryIO { api.getCategories().process() }
    //endregion

    //region Brands
    fun getBrands() = api.getBrands()
        .compose(SchedulerTransformer.applyIOSchedulers())
        .flatMap { Observable.just(ApiErrorProcessor.processApiResponse(
            it,
            GetBrandsResponse::class.java
        )!!) }
        .compose(RetryTransformer.applyGeneralRetryWhen())

    suspend fun getLiveBrands() = retryIO { api.getLiveBrands().process() }
    //endregion

    //region Search Auto Suggestions
    fun getSuggestions(searchTerms: String) = api.getSuggestions(searchTerms)
        .compose(SchedulerTransformer.applyIOSchedulers())
        .flatMap {
            // If processApiResponse returns null, the !! throws inside flatMap. The stream then
            // gets an onError upstream of the retry transformer instead of emitting a value.
            Observable.just(ApiErrorProcessor
                .processApiResponse(
                    it,
                    GetSuggestionsResponse::class.java
                )!!)
        }
        .compose(RetryTransformer.applyGeneralRetryWhen())
    //endregion
}
