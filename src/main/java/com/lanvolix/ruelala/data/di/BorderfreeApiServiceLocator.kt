/*
 * Builds the Borderfree Retrofit API once, on first use, and wraps it in a BorderfreeHelper. The
 * client comes from the shared RestApiServiceLocator OkHttp client. It adds cache-control and
 * request interceptors plus a timing event listener. All members are lazy except baseUrl.
 */
package com.lanvolix.ruelala.data.di

import com.lanvolix.ruelala.data.remote.BorderfreeService
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.client.BorderfreeApiTimingLogger
import com.lanvolix.ruelala.data.remote.client.BorderfreeRequestInterceptor
import com.lanvolix.ruelala.data.remote.client.CacheControlInterceptor
import com.lanvolix.ruelala.data.remote.helper.BorderfreeHelper

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object BorderfreeApiServiceLocator {

    /**
     * Read once when the object is first initialised, so a later change to the store's URL does
     * not reach this client.
     */
    internal val baseUrl: String = RequestStore.getInstance().borderfreeUrl

    val borderfreeHelper: BorderfreeHelper by lazy {
        BorderfreeHelper(borderfreeApi)
    }

    internal val borderfreeApi: BorderfreeService.BorderfreeApi by lazy {
        // newBuilder shares the base client's connection pool and settings and leaves the base
        // client unchanged. Interceptors run in the order they are added, so cache control runs
        // before the request interceptor.
        val builder = RestApiServiceLocator.okHttpClient.newBuilder()
            .addInterceptor(cacheControlInterceptor)
            .addInterceptor(requestInterceptor)

        // Sets the listener for calls made on this client only, replacing any listener carried
        // over from the base builder.
        builder.eventListener(borderfreeApiTimingLogger)

        // Responses are parsed with Gson, and API methods can return RxJava2 types.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BorderfreeService.BorderfreeApi::class.java)
    }

    internal val requestInterceptor: BorderfreeRequestInterceptor by lazy {
        BorderfreeRequestInterceptor()
    }

    internal val borderfreeApiTimingLogger: BorderfreeApiTimingLogger by lazy {
        BorderfreeApiTimingLogger()
    }

    internal val cacheControlInterceptor: CacheControlInterceptor by lazy {
        CacheControlInterceptor()
    }
}
