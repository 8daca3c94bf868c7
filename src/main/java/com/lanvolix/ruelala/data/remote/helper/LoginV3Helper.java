/*
 * Sends login, forgot-password, mobile-segment and experiment calls on the IO schedulers. Each
 * Retrofit Result is then turned into its typed response by ApiErrorProcessor, and any exception
 * thrown in that step becomes a stream error. Only login adds a retry, and only ApiLoginException
 * triggers it.
 */
package com.lanvolix.ruelala.data.remote.helper;

import com.lanvolix.ruelala.data.remote.ApiErrorProcessor;
import com.lanvolix.ruelala.data.remote.LoginService;
import com.lanvolix.ruelala.data.remote.RetryTransformer;
import com.lanvolix.ruelala.data.remote.SchedulerTransformer;
import com.lanvolix.ruelala.data.remote.post.ForgotPasswordPost;
import com.lanvolix.ruelala.data.remote.post.LoginPost;
import com.lanvolix.ruelala.data.remote.response.ForgotPasswordResponse;
import com.lanvolix.ruelala.data.remote.response.GetExperimentsResponse;
import com.lanvolix.ruelala.data.remote.response.GetMobileSegmentsResponse;
import com.lanvolix.ruelala.data.remote.response.LoginResponse;
import com.lanvolix.ruelala.data.util.AkamaiHelperKt;

import io.reactivex.Observable;

public class LoginV3Helper {

    private final LoginService.LoginApi api;

    public LoginV3Helper(LoginService.LoginApi loginApi) {
        this.api = loginApi;
    }

    /**
     * The sensor data is read once, when this chain is built, so a retry resends the same value.
     * Because the retry comes last, each re-subscription reissues the request and reprocesses its
     * Result.
     */
    public Observable<LoginResponse> postLogin(LoginPost post) {
        return api.postLogin(post, AkamaiHelperKt.getSensorData())
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, LoginResponse.class)))
                .compose(RetryTransformer.applyRetryLoginWhen());
    }

    /**
     * This call and the two below have no retry, so any error, including one from response
     * processing, reaches the subscriber at once.
     */
    public Observable<ForgotPasswordResponse> forgotPassword(ForgotPasswordPost emailRequest) {
        return api.postForgotPassword(emailRequest)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, ForgotPasswordResponse.class)));
    }

    public Observable<GetMobileSegmentsResponse> getMobileSegments() {
        return api.getMobileSegments()
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, GetMobileSegmentsResponse.class)));
    }

    /**
     * A null rueId becomes the string "null" in the request, since String.valueOf takes the Object
     * overload.
     */
    public Observable<GetExperimentsResponse> getExperiments(Long rueId) {
        return api.getExperiments(String.valueOf(rueId))
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap(result -> Observable.just(ApiErrorProcessor.processApiResponse(result, GetExperimentsResponse.class)));
    }
}
