/*
 * Posts a still-want-it request and converts its Result, then applies RetryWithDelay, which
 * retries only ApiAuthException. It posts a ReAuthEvent and waits retryCount times the delay, with
 * an extra blocking sleep on the first retry. Other errors fail at once, and exhausted auth
 * retries also post ApiLoginRetriesExceededException.
 */
package com.lanvolix.ruelala.data.remote.helper;

import com.lanvolix.ruelala.data.model.payments.StillWantItPost;
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor;
import com.lanvolix.ruelala.data.remote.RetryTransformer;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.lanvolix.ruelala.data.remote.StillWantItService;
import com.lanvolix.ruelala.data.remote.response.PostStillWantItResponse;

import io.reactivex.Observable;

public class StillWantItV3Helper {

    private final StillWantItService.SwiApi api;

    public StillWantItV3Helper(StillWantItService.SwiApi swiApi) {
        this.api = swiApi;
    }

    public Observable<PostStillWantItResponse> postStillWantIt(StillWantItPost post) {
        return api.postStillWantIt(post)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, PostStillWantItResponse.class)))
                .compose(RetryTransformer.applyRetryWhen());
    }
}
