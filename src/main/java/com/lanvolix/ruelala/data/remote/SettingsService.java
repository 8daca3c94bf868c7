/*
 * Declares the Retrofit endpoint that fetches switches, sending the caller's query parameters and
 * a no-cache header; Result wraps each outcome so HTTP and network failures arrive as values.
 */
package com.lanvolix.ruelala.data.remote;

import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public class SettingsService {

    public interface SettingsApi {

        @Headers("Cache-Control: no-cache")
        @GET("v3/switches/")
        Observable<Result<GetSwitchesResponse>> getSwitches(@QueryMap HashMap<String, String> queryParams);
    }
}
