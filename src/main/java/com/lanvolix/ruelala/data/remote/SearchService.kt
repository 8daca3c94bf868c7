/*
 * Declares a Retrofit endpoint that fetches search suggestions by sending the term as the
 * search_terms query parameter to v3/suggestions/.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.search.GetSuggestionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class SearchService {
    interface SearchApi {
        @GET("v3/suggestions/")
        suspend fun getSuggestions(@Query("search_terms") searchTerm: String): Response<GetSuggestionsResponse>
    }
}
