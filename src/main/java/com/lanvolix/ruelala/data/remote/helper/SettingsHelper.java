/*
 * Fetches switches with the caller's query parameters, converts the Result with ApiErrorProcessor
 * and applies the general retry. Any error except SiteOfflineException is retried up to two times,
 * 1000 ms apart, so at most three requests are made. A ReAuthEvent is posted first when the error
 * is ApiAuthException.
 */
package com.lanvolix.ruelala.data.remote.helper;

import com.lanvolix.ruelala.data.remote.ApiErrorProcessor;
import com.lanvolix.ruelala.data.remote.RetryTransformer;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.lanvolix.ruelala.data.remote.SettingsService;
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public class SettingsHelper {

    private final SettingsService.SettingsApi api;

    public SettingsHelper(SettingsService.SettingsApi settingsApi) {
        this.api = settingsApi;
    }

    public Observable<GetSwitchesResponse> getSwitches(HashMap<String, String> params) {
        return api.getSwitches(params)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, GetSwitchesResponse.class)))
                .compose(RetryTransformer.applyGeneralRetryWhen());
    }
}
