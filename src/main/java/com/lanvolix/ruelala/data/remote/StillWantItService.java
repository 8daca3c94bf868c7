/*
 * Declares the Retrofit POST endpoint that sends a serialized StillWantItPost body and yields the
 * response wrapped in a Result instead of raising errors.
 */
package com.lanvolix.ruelala.data.remote;

import com.lanvolix.ruelala.data.model.payments.StillWantItPost;
import com.lanvolix.ruelala.data.remote.response.PostStillWantItResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class StillWantItService {

    public interface SwiApi {

        @POST("v3/swi/")
        Observable<Result<PostStillWantItResponse>> postStillWantIt(@Body StillWantItPost body);
    }
}
