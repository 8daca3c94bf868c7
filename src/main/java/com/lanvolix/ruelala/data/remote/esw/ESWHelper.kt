/*
 * Fetches international information for a given output file path on IO schedulers and converts
 * each Retrofit Result into a GetInternationalInformationResponse through ApiErrorProcessor.
 */
package com.lanvolix.ruelala.data.remote.esw

import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.esw.GetInternationalInformationResponse
import io.reactivex.Observable

class ESWHelper constructor(private val api: ESWService.InternationalApi) {
    fun getInternationalInformation(outputFile: String): Observable<GetInternationalInformationResponse> {
        // Since processApiResponse runs inside flatMap, an exception it throws is delivered as an
        // error on the returned Observable.
        return api.getInternationalData(outputFile)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { response ->
                Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        response,
                        GetInternationalInformationResponse::class.java
                    )
                )
            }
    }
}
