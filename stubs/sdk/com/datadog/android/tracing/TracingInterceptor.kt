// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android.tracing

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Traces nothing: every request goes on down the chain unchanged.
 */
class TracingInterceptor(val tracedHosts: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
