/*
 * Rewrites each outgoing request through a new builder, adding a channel header whose value comes
 * from the shared RequestStore, then passes the rebuilt request down the chain.
 */
package com.lanvolix.ruelala.data.remote.client

import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.remote.RequestStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds the X-Channel header, set to the lowercased app name, to each request.
 */
class BorderfreeRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(setHeaders(chain.request()))
    }

    private fun setHeaders(request: Request): Request {
        val newBuilder = request.newBuilder()
        // Any failure while reading the app name is logged and swallowed, so the request still
        // goes out, just without the header.
        try {
            newBuilder.addHeader("X-Channel", RequestStore.getInstance().appName.toLowerCase())
        } catch (t: Throwable) {
            Logger.getInstance().logError(t)
        }
        return newBuilder.build()
    }

}
