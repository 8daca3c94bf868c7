/*
 * Declares a Retrofit GET to ping/geolocation that emits a Result with no body.
 */
package com.lanvolix.ruelala.data.remote;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;

public class GeolocationService {

    public interface GeolocationApi {
        @GET("ping/geolocation")
        Observable<Result<Void>> pingGeolocation();

    }
}
