/*
 * Declares the search-support reads for brands, categories and suggestions. getBrands and
 * getLiveBrands fetch the same v3/brands/ resource, one as an RxJava Observable and one as a
 * suspend call.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.search.GetBrandsResponse
import com.lanvolix.ruelala.data.remote.response.search.GetCategoriesResponse
import com.lanvolix.ruelala.data.remote.response.search.GetSuggestionsResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

internal class CategoriesBrandsService {

    internal interface CategoriesBrandsApi {

        @GET("v3/brands/")
        fun getBrands(): Observable<Result<GetBrandsResponse>>

        @GET("v3/categories/")
        suspend fun getCategories(): Response<GetCategoriesResponse>

        @GET("v3/brands/")
        suspend fun getLiveBrands(): Response<GetBrandsResponse>

        /**
         * searchTerm is sent as the search_terms query parameter, and Retrofit percent-encodes
         * spaces and reserved characters.
         */
        @GET("v3/suggestions/")
        fun getSuggestions(@Query("search_terms") searchTerm: String): Observable<Result<GetSuggestionsResponse>>
    }
}
