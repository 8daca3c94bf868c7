/*
 * Queries the product catalog and its categories with caller-built filters. Each pair of methods,
 * one RxJava and one suspend, hits the same path and passes every HashMap entry as a query
 * parameter.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCategoriesResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal class ProductsCatalogService {

    internal interface ProductsCatalogApi {

        /**
         * Every map entry becomes one query parameter, so {page=1, sort=new} adds page=1 and
         * sort=new to the URL, in the HashMap's iteration order rather than insertion order.
         */
        @GET("v3.5/catalog/products/")
        fun getProducts(@QueryMap queryMap: HashMap<String, String>): Observable<Result<GetProductsCatalogResponse>>

        @GET("v3.5/catalog/products/")
        suspend fun getProductsList(@QueryMap queryMap: HashMap<String, String>):
                Response<GetProductsCatalogResponse>

        @GET("v3.5/catalog/products/categories/")
        fun getCategories(@QueryMap queryMap: HashMap<String, String>): Observable<Result<GetProductsCategoriesResponse>>

        @GET("v3.5/catalog/products/categories/")
        suspend fun getProductCategories(@QueryMap queryMap: HashMap<String, String>):
                Response<GetProductsCategoriesResponse>
    }
}
