/*
 * Exposes the boutiques endpoints, mostly as suspend functions that run the api call's process()
 * result inside retryIO and return an ApiResponse. getProductGroups is the RxJava form: it
 * composes a scheduler transformer, converts the raw reply in flatMap, and then applies the
 * general retry transformer. Both product-group methods send only request.queries to the api, not
 * the request object itself.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.retryIO
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.BoutiquesService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.request.GetProductGroupsRequest
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetProductGroupsResponse
import com.lanvolix.ruelala.data.remote.response.GetSiteSectionResponse

import io.reactivex.Observable

class BoutiquesHelper internal constructor(private val api: BoutiquesService.BoutiquesApi) {

    suspend fun getSiteSections(segments: String): ApiResponse<GetSiteSectionResponse> {
        // No retry count is given, so retryIO's default applies. The same holds for the other two
        // suspend calls in this file.
        return retryIO {
            api.getSiteSections(segments).process()
        }
    }

    /**
     * The same call as getSiteSections on the sorted-sections endpoint.
     */
    suspend fun getSiteSortedSections(segments: String): ApiResponse<GetSiteSectionResponse> {
        return retryIO {
            api.getSiteSectionsSorted(segments).process()
        }
    }

    fun getProductGroups(request: GetProductGroupsRequest): Observable<GetProductGroupsResponse> {
        return api.getProductGroups(request.queries)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { apiResponse ->
                val response = ApiErrorProcessor.processApiResponse(
                    apiResponse,
                    GetProductGroupsResponse::class.java
                )!!
                // The !! above throws a NullPointerException when processApiResponse returns null.
                // Because it is thrown inside flatMap, it becomes an error on the stream, which
                // the general retry transformer composed below then receives.
                Observable.just(response)
            }
            .compose(RetryTransformer.applyGeneralRetryWhen())
    }

    suspend fun getProductGroupsV2(request: GetProductGroupsRequest): ApiResponse<GetProductGroupsResponse> {
        return retryIO {
            api.getProductGroupsV2(request.queries).process()
        }
    }
}
