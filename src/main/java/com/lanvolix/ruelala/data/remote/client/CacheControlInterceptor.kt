package com.lanvolix.ruelala.data.remote.client

import com.lornelio.ruelala.core.util.TimeUtil
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Calculates offline cache control
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()

        // The cache is asked first. OkHttp answers 504 when nothing usable is cached, so the
        // network is only hit on a miss.
        val cacheRequest = originalRequest.newBuilder()
            .cacheControl(CacheControl.Builder().onlyIfCached().build())
            .build()

        // Pull off data
        val offlineResponse: Response = chain.proceed(cacheRequest)

        // If no data, get fresh data
        if (offlineResponse.code == 504) {

            // Proceed with original request and response this time
            val cacheMissResponse = chain.proceed(originalRequest)

            // Extract EXPIRES http response header
            val headers : Headers = cacheMissResponse.headers

            // Extract EXPIRES field value
            val expiresHeaderField: String? = headers["expires"]

            // This stays 0 when the Expires header is missing, empty or cannot be parsed.
            var cacheAgeHours = 0

            if (!expiresHeaderField.isNullOrEmpty()) {
                // Create a calendar representing expires header field value if the string is not null or empty
                val expireCalendar: Calendar? = TimeUtil.convertTimeStringToCalendar(expiresHeaderField,
                    "E, dd MMM yyyy HH:mm:ss")

                // Default cache age is 0. If expireCalendar is not null then use the calculation getNumberOfHoursBetween
                cacheAgeHours = expireCalendar?.let { TimeUtil.getNumberOfHoursBetween(it) } ?: cacheAgeHours
            }

            val cacheAge = cacheAgeHours

            // One hour count drives max-age, max-stale and min-fresh. For example, if the helper
            // yields 3, all three limits are 3 hours.
            val cacheControl = CacheControl.Builder()
                .maxAge(cacheAge, TimeUnit.HOURS)
                .maxStale(cacheAge, TimeUnit.HOURS)
                .minFresh(cacheAge, TimeUnit.HOURS).build()

            // Any Cache-Control header the server sent is replaced by the computed one.
            return cacheMissResponse.newBuilder().header("Cache-Control", cacheControl.toString()).build()
        } else {
            // Return cached response
            return offlineResponse
        }
    }
}
