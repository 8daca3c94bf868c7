/*
 * Wraps each call with cookie handling and timing. Stored cookies are attached before the call,
 * and cookies from successful responses are stored after it. Any thrown error becomes a synthetic
 * response instead of being propagated. The elapsed time is then logged for non-image URLs and
 * copied onto the response as extra headers.
 */
package com.lanvolix.ruelala.data.remote.client

import com.lornelio.ruelala.core.extensions.isImageRequest
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.TimeUtil
import com.lanvolix.ruelala.data.remote.RequestStore
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RGGRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The start time is taken before the cookie headers are set, so the measured duration
        // covers that work as well as the network call.
        val startTime = TimeUtil.getNow()
        // Built from the original request, while the URL passed for logging below comes from the
        // cookie-bearing request.
        val methodURL = originalRequest.method + " " + originalRequest.url
        val request = RequestStore.getInstance().setHeaderCookies(originalRequest)
        var response: Response

        // Catching Throwable means callers never see an exception from this call; they get a
        // response with code 600 whose message describes the failure.
        try {
            response = chain.proceed(request)
        } catch (t: Throwable) {
            Logger.getInstance().logError(t)

            // SocketTimeoutException and UnknownHostException are both IOException subclasses, so
            // they must be matched before the IOException branch or they would get its generic
            // message.
            val message = when (t) {
                is SocketTimeoutException -> "SocketTimeout Exception: Connection is unstable."
                is UnknownHostException -> "UnknownHostException: Device is offline."
                is IOException -> "IOException: Server is unreachable."
                else -> {
                    t.message.toString()
                }
            }

            response = Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                // Use a code that isn't likely to conflict with HTTP response codes
                .code(600) // Unofficial HTTP status
                .message(message)
                .body(ResponseBody.create(null, "{$t}"))
                .build()
        }

        // isSuccessful covers only 200 to 299, so the synthetic 600 response and any error reply
        // never update the stored cookies.
        if (response.isSuccessful) {
            val headers = response.headers.toList()
            RequestStore.getInstance().storeHeaderCookies(headers)
        }

        response = addLoggingHeaders(startTime, methodURL, request.url.toString(), response)

        return response
    }

    /**
     * Prepare response objects with timing details for logging
     */
    private fun addLoggingHeaders(
        startTime: Long,
        method: String,
        url: String,
        response: Response
    ): Response {
        val tStart = startTime
        val tEnd = TimeUtil.getNow()
        val durationInSeconds = TimeUtil.getDifferenceInSeconds(tStart, tEnd)

        // Image requests skip the timing log but still receive the timing headers below.
        if (!url.isImageRequest()) {
            Logger.getInstance().logApiTiming(
                durationInSeconds.toString(),
                method,
                url
            )
        }

        return response.newBuilder()
            .addHeader("Timing", durationInSeconds.toString())
            .addHeader("Method", method)
            .addHeader("Url", url)
            .build()
    }
}
