/*
 * Declares the Retrofit POST to v3/register/, which sends a RegisterPost as the request body and
 * emits a Result-wrapped RegisterResponse.
 */
package com.lanvolix.ruelala.data.remote;

import com.lanvolix.ruelala.data.remote.post.RegisterPost;
import com.lanvolix.ruelala.data.remote.response.RegisterResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class RegisterService {

    public interface RegisterApi {
        @POST("v3/register/")
        Observable<Result<RegisterResponse>> postRegister(@Body RegisterPost registerPost);
    }
}
