/*
 * Requests search suggestions for a term, running the call inside retryIO and passing the raw
 * response to process.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.SearchService
import com.lanvolix.ruelala.data.retryIO

class SearchHelper(
    val api: SearchService.SearchApi
) {
    suspend fun getSuggestions(searchTerm: String) =
        retryIO {
            process(api.getSuggestions(searchTerm))
        }
}
