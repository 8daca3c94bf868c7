/*
 * Sends a registration on the IO schedulers, converts the Result with ApiErrorProcessor and
 * applies the login retry. Only ApiLoginException triggers a delayed resend of the same post; a
 * site outage or any other error fails at once.
 */
package com.lanvolix.ruelala.data.remote.helper;

import com.lanvolix.ruelala.data.remote.ApiErrorProcessor;
import com.lanvolix.ruelala.data.remote.RegisterService;
import com.lanvolix.ruelala.data.remote.RetryTransformer;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.lanvolix.ruelala.data.remote.post.RegisterPost;
import com.lanvolix.ruelala.data.remote.response.RegisterResponse;

import io.reactivex.Observable;

public class RegisterV3Helper {

    private final RegisterService.RegisterApi api;

    public RegisterV3Helper(RegisterService.RegisterApi registerApi) {
        this.api = registerApi;
    }

    public Observable<RegisterResponse> postRegister(RegisterPost post) {
        return api.postRegister(post)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, RegisterResponse.class)))
                .compose(RetryTransformer.applyRetryLoginWhen());
    }
}
