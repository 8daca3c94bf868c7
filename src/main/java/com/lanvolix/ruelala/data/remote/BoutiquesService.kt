/*
 * Declares the site-section and product-group reads through Retrofit. Section reads exist only as
 * suspend functions, while product groups offer both an RxJava and a suspend form against the same
 * URL.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.GetProductGroupsResponse
import com.lanvolix.ruelala.data.remote.response.GetSiteSectionResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal class BoutiquesService {

    internal interface BoutiquesApi {

        @GET("v3/section/")
        suspend fun getSiteSections(@Query("segments") segments: String):
                Response<GetSiteSectionResponse>

        @GET("v3/sectionSorted/")
        suspend fun getSiteSectionsSorted(@Query("segments") segments: String):
                Response<GetSiteSectionResponse>

        /**
         * The excludeSoldOut flag is fixed in the relative URL with no value, and each entry of
         * queryParams is appended after it, so {page=2} requests
         * v3/productGroups/?excludeSoldOut&page=2.
         */
        @GET("v3/productGroups/?excludeSoldOut")
        fun getProductGroups(@QueryMap queryParams: HashMap<String, String>):
                Observable<Result<GetProductGroupsResponse>>

        @GET("v3/productGroups/?excludeSoldOut")
        suspend fun getProductGroupsV2(@QueryMap queryParams: HashMap<String, String>):
                Response<GetProductGroupsResponse>
    }
}
