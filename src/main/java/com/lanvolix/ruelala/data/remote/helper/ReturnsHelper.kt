/*
 * Fetches a PDF by full URL. toHttpUrl throws IllegalArgumentException on a malformed string
 * before any request starts.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.remote.response.ReturnsService

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody

import retrofit2.Response

class ReturnsHelper(
    private val api: ReturnsService.ReturnsApi
) {
    suspend fun getPDF(url: String): Response<ResponseBody> =
        api.getPDF(url.toHttpUrl())

}
