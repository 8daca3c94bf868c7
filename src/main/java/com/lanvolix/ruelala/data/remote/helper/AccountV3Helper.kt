/*
 * Wraps the account endpoints in two styles. patchAccount and account return RxJava Observables
 * that run on IO schedulers, pass each response through ApiErrorProcessor and then apply a retry
 * transformer. accountV2 is a suspending call that processes the response inside retryIO.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.AccountService
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.post.AccountPatch
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetAccountResponse
import com.lanvolix.ruelala.data.remote.response.PatchAccountResponse
import com.lanvolix.ruelala.data.retryIO
import io.reactivex.Observable

class AccountV3Helper internal constructor(private val api: AccountService.AccountApi) {

    /**
     * Uses applyRetryWhen, while account below uses applyGeneralRetryWhen; in both chains the
     * retry is composed after the error processing, so an error thrown by processApiResponse
     * reaches the retry logic.
     */
    fun patchAccount(patch: AccountPatch): Observable<PatchAccountResponse> {
        return api.patchAccount(patch)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { response ->
                Observable.just(
                    ApiErrorProcessor.processApiResponse(response,
                        PatchAccountResponse::class.java)
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    fun account(): Observable<GetAccountResponse> {
        return api.account()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap { response ->
                Observable.just(ApiErrorProcessor
                    .processApiResponse(response, GetAccountResponse::class.java)
                )
            }
            .compose(RetryTransformer.applyGeneralRetryWhen())
    }

    /**
     * Each retry attempt re-runs both the network call and process(), since both sit inside the
     * retryIO block.
     */
    suspend fun accountV2(): ApiResponse<GetAccountResponse> {
        return retryIO {
            api.accountV2().process()
        }
    }

}
