/*
 * Declares the Retrofit call for international data, where the whole relative URL is the
 * outputFile path segment, returned as an Observable of Result.
 */
package com.lanvolix.ruelala.data.remote.esw

import com.lanvolix.ruelala.data.remote.response.esw.GetInternationalInformationResponse
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

class ESWService {

    interface InternationalApi {
        @GET("{outputFile}")
        fun getInternationalData(@Path("outputFile") outputFile: String): Observable<Result<GetInternationalInformationResponse>>
    }
}
