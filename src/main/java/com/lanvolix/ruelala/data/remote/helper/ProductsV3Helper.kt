/*
 * Wraps the products API in two styles: the Observable methods move each call onto the IO
 * schedulers and pass its response through ApiErrorProcessor, while the suspend methods run the
 * call inside retryIO and hand the response to process. The only state is the injected api, so
 * calls may come in any order.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.ProductsService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.GetProductResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsUpsellResponse
import com.lanvolix.ruelala.data.remote.response.GetSimilarProductsResponse
import com.lanvolix.ruelala.data.retryIO

import io.reactivex.Observable

class ProductsV3Helper internal constructor(
    private val api: ProductsService.ProductsApi
) {
    /**
     * The retry transformer is composed last, so it covers both the request and the processing
     * step, and a failure in either one reaches it.
     */
    fun getProduct(productId: String): Observable<GetProductResponse> {
        return api.getProduct(productId).compose(
            SchedulerTransformer.applyIOSchedulers()
        ).flatMap { productResponse ->
            val response = ApiErrorProcessor.processApiResponse(productResponse, GetProductResponse::class.java)
            // If processApiResponse returns null, !! throws a NullPointerException inside flatMap,
            // and RxJava delivers that to the subscriber as onError.
            Observable.just(response!!)
        }.compose(
            RetryTransformer.applyGeneralRetryWhen()
        )
    }

    suspend fun getProductV2(productId: String) = retryIO {
        process(api.getProductV2(productId))
    }

    suspend fun getProductDetails(productId: String) =
        retryIO { process(api.getProductDetails(productId)) }

    fun getSimilarProducts(productId: String): Observable<GetSimilarProductsResponse> {
        return api.getSimilarProducts(productId).compose(
            SchedulerTransformer.applyIOSchedulers()
        ).flatMap { similarProductsResponse ->
            val response = ApiErrorProcessor.processApiResponse(similarProductsResponse, GetSimilarProductsResponse::class.java)
            Observable.just(response!!)
        }.compose(
            RetryTransformer.applyGeneralRetryWhen()
        )
    }

    fun getUpsellProducts(businessId: String): Observable<GetProductsUpsellResponse> {
        return api.getUpsellProducts(businessId).compose(
            SchedulerTransformer.applyIOSchedulers()
        ).flatMap { upsellProductResponse ->
            val response = ApiErrorProcessor.processApiResponse(upsellProductResponse, GetProductsUpsellResponse::class.java)
            // No retry transformer is composed here, so any request or processing error goes
            // straight to the subscriber.
            Observable.just(response!!)
        }
    }

    suspend fun getShoppedProducts(productId: String) = retryIO {
        process(api.getShoppedProducts(productId))
    }

    suspend fun getSimilarProductsV2(productId: String) = retryIO {
        process(api.getSimilarProductsV2(productId))
    }
}
