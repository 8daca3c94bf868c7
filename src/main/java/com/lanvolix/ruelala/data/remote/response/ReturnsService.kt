/*
 * Retrofit API that downloads a returns PDF from a URL given per call, streaming the body instead
 * of buffering it.
 */
package com.lanvolix.ruelala.data.remote.response

import okhttp3.HttpUrl
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

class ReturnsService {
    interface ReturnsApi {
        @Streaming
        @GET
        suspend fun getPDF(@Url url: HttpUrl?): Response<ResponseBody>
    }
}
