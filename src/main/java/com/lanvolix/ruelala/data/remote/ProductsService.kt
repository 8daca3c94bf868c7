/*
 * Fetches a single product and the lists related to it: similar, upsell and shopped products, each
 * keyed by an id placed in the path. getProductV2 and getProductDetails issue the identical GET,
 * and the similar-product methods form an Rx and suspend pair on one path.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.GetProductResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsUpsellResponse
import com.lanvolix.ruelala.data.remote.response.GetShoppedProductsResponse
import com.lanvolix.ruelala.data.remote.response.GetSimilarProductsResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

internal class ProductsService {

    internal interface ProductsApi {

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith(
                "ProductsService.getProductV2()",
                "com.lanvolix.ruelala.data.remote.ProductsService.getProductV2()"
            )
        )
        /**
         * The Observable is cold and, through Result, reports network errors as values rather than
         * through onError, so subscribers check isError.
         */
        @GET("v3/products/{id}")
        fun getProduct(@Path("id") productId: String): Observable<Result<GetProductResponse>>

        @GET("v3/products/{id}")
        suspend fun getProductV2(@Path("id") productId: String): Response<GetProductResponse>

        @GET("v3/products/{id}/similar")
        fun getSimilarProducts(@Path("id") productId: String): Observable<Result<GetSimilarProductsResponse>>

        @GET("v3/products/{id}/similar")
        suspend fun getSimilarProductsV2(@Path("id") productId: String): Response<GetSimilarProductsResponse>

        /**
         * The businessId argument is bound to {id}, the same segment the other methods fill with
         * productId.
         */
        @GET("v3/products/{id}/upsell")
        fun getUpsellProducts(@Path("id") businessId: String): Observable<Result<GetProductsUpsellResponse>>

        @GET("v3/products/{id}")
        suspend fun getProductDetails(@Path("id") productId: String): Response<GetProductResponse>

        /**
         * Unlike the other product paths, this one ends in a trailing slash, which Retrofit keeps
         * in the request URL.
         */
        @GET("v3/products/{id}/shopped/")
        suspend fun getShoppedProducts(@Path("id") productId: String):
                Response<GetShoppedProductsResponse>
    }
}
