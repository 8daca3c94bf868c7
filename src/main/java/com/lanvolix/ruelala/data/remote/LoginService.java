/*
 * Declares Retrofit endpoints for mobile segments, experiments, login and forgot-password. Each
 * returns an Observable of a Result, so HTTP and transport failures arrive as values instead of
 * stream errors, ready for ApiErrorProcessor.
 */
package com.lanvolix.ruelala.data.remote;

import com.lanvolix.ruelala.data.remote.post.ForgotPasswordPost;
import com.lanvolix.ruelala.data.remote.post.LoginPost;
import com.lanvolix.ruelala.data.remote.response.ForgotPasswordResponse;
import com.lanvolix.ruelala.data.remote.response.GetExperimentsResponse;
import com.lanvolix.ruelala.data.remote.response.GetMobileSegmentsResponse;
import com.lanvolix.ruelala.data.remote.response.LoginResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class LoginService {

    public interface LoginApi {

        @GET("v3/mobileSegments/")
        Observable<Result<GetMobileSegmentsResponse>> getMobileSegments();

        /**
         * The version argument fills the {id} path segment, so the path becomes
         * v3/experiments/<version>/.
         */
        @GET("v3/experiments/{id}/")
        Observable<Result<GetExperimentsResponse>> getExperiments(@Path(value = "id") String version);

        /**
         * Login uses the v3.1 path and takes sensor data as a per-call header. RequestStore also
         * adds a header with the same name to every request.
         */
        @POST("v3.1/login/")
        Observable<Result<LoginResponse>> postLogin(@Body LoginPost loginPost, @Header("x-acf-sensor-data") String acfData);

        @POST("v3/forgotPassword")
        Observable<Result<ForgotPasswordResponse>> postForgotPassword(@Body ForgotPasswordPost forgotPasswordPost);
    }
}
