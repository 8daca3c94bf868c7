/*
 * Fetches product lists and product categories from the catalog API, passing each request's query
 * map through unchanged. Each resource has two entry points. One is an RxJava Observable that
 * applies the IO schedulers, converts the Retrofit Result with ApiErrorProcessor, then applies the
 * general retry policy. The other is a suspend function running the call and process() inside
 * retryIO.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.ProductsCatalogService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.request.ProductsCatalogRequest
import com.lanvolix.ruelala.data.remote.request.ProductsCategoriesRequest
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCategoriesResponse
import com.lanvolix.ruelala.data.retryIO
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result

class ProductsCatalogHelper internal constructor(private val api: ProductsCatalogService.ProductsCatalogApi) {

    /**
     * Retry is composed last, so conversion errors reach it too, including the
     * NullPointerException from !! when processApiResponse returns null.
     */
    fun getProductsCatalogProductList(request: ProductsCatalogRequest): Observable<GetProductsCatalogResponse> {
        val queryMap = request.queries
        return api.getProducts(queryMap)
                .compose(SchedulerTransformer.applyIOSchedulers<Result<GetProductsCatalogResponse>>())
                .flatMap { productResponse -> Observable.just(ApiErrorProcessor.processApiResponse(productResponse,
                        GetProductsCatalogResponse::class.java)!!) }
                .compose(RetryTransformer.applyGeneralRetryWhen<GetProductsCatalogResponse>())
    }

    /**
     * Coroutine counterpart of the method above; process() sits inside the retryIO block, so
     * response handling is part of what retryIO wraps.
     */
    suspend fun getCatalogProductsList(request : ProductsCatalogRequest) = retryIO {
        api.getProductsList(request.queries).process()
    }

    /**
     * Same pipeline as the product list: schedulers, non-null conversion, then retry.
     */
    fun getProductsCatalogCategories(request: ProductsCategoriesRequest): Observable<GetProductsCategoriesResponse> {
        val queryMap = request.queries
        return api.getCategories(queryMap)
                .compose(SchedulerTransformer.applyIOSchedulers<Result<GetProductsCategoriesResponse>>())
                .flatMap { categoriesResponse -> Observable.just(ApiErrorProcessor.processApiResponse(categoriesResponse,
                        GetProductsCategoriesResponse::class.java)!!) }
                .compose(RetryTransformer.applyGeneralRetryWhen<GetProductsCategoriesResponse>())
    }

    suspend fun getProductCategories(request: ProductsCategoriesRequest) = retryIO {
        api.getProductCategories(request.queries).process()
    }
}
