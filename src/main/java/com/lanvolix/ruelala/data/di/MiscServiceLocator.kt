/*
 * Holds lazily built singletons for geolocation: a Retrofit API on the shared OkHttp client,
 * wrapped by a LocationHelper, plus a shared Gson instance.
 */
package com.lanvolix.ruelala.data.di

import com.google.gson.Gson
import com.lanvolix.ruelala.data.remote.GeolocationService
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.helper.LocationHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object MiscServiceLocator {
    val gson: Gson = Gson()

    /**
     * Read once when the object initializes, so a base URL changed in RequestStore afterwards is
     * not picked up here.
     */
    private val baseUrl = RequestStore
        .getInstance()
        .baseNonApiUrl

    private val geolocationApi: GeolocationService.GeolocationApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(RestApiServiceLocator.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(GeolocationService.GeolocationApi::class.java)
    }

    val locationHelper: LocationHelper by lazy {
        LocationHelper(geolocationApi)
    }
}
