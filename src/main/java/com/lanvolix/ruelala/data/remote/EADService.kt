/*
 * Fetches estimated arrival information with one suspend GET, sending the zip code and the skus
 * string as query parameters.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.GetEADResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal class EADService {

    internal interface EADApi {

        @GET("v4/estimatedArrival/")
        suspend fun getEADInfo(@Query("zipCode") zipCode: String, @Query("skus") skus: String):
                Response<GetEADResponse>
    }
}
