/*
 * Builds the international Retrofit API once, on first use, and wraps it in an ESWHelper. It uses
 * the same shared OkHttp client and the same interceptor types as the Borderfree locator, but has
 * no timing listener. The interceptor instances are its own.
 */
package com.lanvolix.ruelala.data.di

import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.client.BorderfreeRequestInterceptor
import com.lanvolix.ruelala.data.remote.client.CacheControlInterceptor
import com.lanvolix.ruelala.data.remote.esw.ESWHelper
import com.lanvolix.ruelala.data.remote.esw.ESWService

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ESWApiServiceLocator {

    /**
     * Fixed when the object is first initialised, from the store's international bucket URL.
     */
    internal val baseUrl: String = RequestStore.getInstance().internationalBucketUrl

    val eswHelper: ESWHelper by lazy {
        ESWHelper(internationalApi)
    }

    internal val internationalApi: ESWService.InternationalApi by lazy {
        // Cache control is added first, so it runs before the request interceptor on each call.
        val builder = RestApiServiceLocator.okHttpClient.newBuilder()
            .addInterceptor(cacheControlInterceptor)
            .addInterceptor(requestInterceptor)

        // Uses the same Gson converter and RxJava2 adapter setup as the Borderfree API.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ESWService.InternationalApi::class.java)
    }

    /**
     * A separate instance from the one BorderfreeApiServiceLocator creates.
     */
    internal val cacheControlInterceptor: CacheControlInterceptor by lazy {
        CacheControlInterceptor()
    }

    internal val requestInterceptor: BorderfreeRequestInterceptor by lazy {
        BorderfreeRequestInterceptor()
    }
}
