/*
 * Declares the Retrofit endpoints for reading and patching the account; Retrofit generates the
 * implementation of AccountApi, and the outer class holds no state. The read exists as a
 * deprecated RxJava form and a suspend form on the same path.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.post.AccountPatch
import com.lanvolix.ruelala.data.remote.response.GetAccountResponse
import com.lanvolix.ruelala.data.remote.response.PatchAccountResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

internal class AccountService {

    internal interface AccountApi {

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith("AccountService.accountV2()", "com.lanvolix.ruelala.data.remote.accountV2()")
        )
        @GET("v3.1/account/")
        fun account(): Observable<Result<GetAccountResponse>>

        /**
         * A non-2xx status comes back inside the Response instead of being thrown, so callers
         * check isSuccessful before reading body, which is null on failure.
         */
        @GET("v3.1/account/")
        suspend fun accountV2(): Response<GetAccountResponse>

        @PATCH("v3.1/account/")
        fun patchAccount(@Body patch: AccountPatch): Observable<Result<PatchAccountResponse>>
    }
}
