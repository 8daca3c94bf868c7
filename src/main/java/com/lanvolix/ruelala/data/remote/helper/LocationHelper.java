/*
 * Sends the geolocation ping on the IO schedulers and returns the raw Result, with no response
 * processing or retry; its Void body carries no content.
 */
package com.lanvolix.ruelala.data.remote.helper;

import com.lanvolix.ruelala.data.remote.GeolocationService;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

public class LocationHelper {

    private final GeolocationService.GeolocationApi api;

    public LocationHelper(GeolocationService.GeolocationApi api) {
        this.api = api;
    }

    public Observable<Result<Void>> pingGeolocation() {
        return api.pingGeolocation()
                .compose(SchedulerTransformer.applyIOSchedulers());
    }
}
