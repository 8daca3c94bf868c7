/*
 * Posts and deletes data-privacy consent for one app id, with both calls on the same path and both
 * returning GetDataPrivacyResponse.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.response.GetDataPrivacyResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

internal class DataPrivacyService {

    internal interface DataPrivacyApi {

        /**
         * The Long argument fills {rue1AppId} through its decimal string form.
         */
        @POST("v4/dpConsent/{rue1AppId}")
        suspend fun postDataPrivacyConsent(@Path("rue1AppId") rueAppId: Long):
                Response<GetDataPrivacyResponse>

        @DELETE("v4/dpConsent/{rue1AppId}")
        suspend fun deleteDataPrivacyConsent(@Path("rue1AppId") rueAppId: Long):
                Response<GetDataPrivacyResponse>
    }
}
