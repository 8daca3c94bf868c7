/*
 * Wraps the address endpoints of AddressesService.AddressesApi for listing, fetching the preferred
 * address, creating, updating and deleting. The Observable methods share one pipeline: apply
 * SchedulerTransformer.applyIOSchedulers, map the raw reply through
 * ApiErrorProcessor.processApiResponse with the expected response class, then wrap everything in
 * RetryTransformer.applyRetryWhen. The suspend methods run the call inside retryIO and hand the
 * reply to process, returning an ApiResponse. No state is kept beyond the injected api.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.model.address.AddressesPost
import com.lanvolix.ruelala.data.remote.AddressesService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.DeleteAddressResponse
import com.lanvolix.ruelala.data.remote.response.GetAddressPreferredResponse
import com.lanvolix.ruelala.data.remote.response.GetAddressesResponse
import com.lanvolix.ruelala.data.remote.response.PostAddressesResponse
import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.retryIO
import io.reactivex.Observable

/**
 * The internal constructor limits creation to code in the same module.
 */
class AddressV3Helper internal constructor(private val api: AddressesService.AddressesApi) {

    fun getAddresses(): Observable<GetAddressesResponse> {
        // Because the retry is composed after flatMap, errors raised while processing the reply
        // also pass through the retry policy, and a retry resubscribes upstream so the request is
        // sent again.
        return api.getAddresses()
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap {
                    // If processApiResponse returns null, the !! throws inside flatMap and the
                    // subscriber receives it as an error.
                    Observable.just(ApiErrorProcessor.processApiResponse(it, GetAddressesResponse::class.java)!!)
                }.compose(RetryTransformer.applyRetryWhen())
    }

    @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith(
                    "AddressV3Helper.getAddressesPreferredV2()",
                    "com.lanvolix.ruelala.data.remote.helper.AddressV3Helper.getAddressesPreferredV2()"
            )
    )
    fun getAddressesPreferred(): Observable<GetAddressPreferredResponse> {
        return api.getAddressesPreferred()
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap {
                    // Passes true as a third argument to processApiResponse and has no !!, unlike
                    // the other Observable methods here.
                    Observable.just(ApiErrorProcessor.processApiResponse(it, GetAddressPreferredResponse::class.java, true))
                }.compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun getAddressesPreferredV2() : ApiResponse<GetAddressPreferredResponse> {
        // retryIO wraps both the request and process, so each retry issues a fresh request rather
        // than reprocessing the old reply.
        return retryIO { process(api.getAddressesPreferredV2()) }
    }

    fun postAddress(addressesPost: AddressesPost): Observable<PostAddressesResponse> {
        return api.postAddress(addressesPost)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap {
                    Observable.just(ApiErrorProcessor.processApiResponse(it, PostAddressesResponse::class.java)!!)
                }.compose(RetryTransformer.applyRetryWhen())
    }

    fun deleteAddress(addressId: String): Observable<DeleteAddressResponse> {
        return api.deleteAddress(addressId)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap {
                    // The result is parsed as DeleteAddressResponse; addressId is passed to the
                    // api unchanged.
                    Observable.just(ApiErrorProcessor.processApiResponse(it, DeleteAddressResponse::class.java)!!)
                }.compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Runs the same pipeline as postAddress and returns the same response type.
     */
    fun updateAddress(addressId: String, updatedAddress: AddressesPost): Observable<PostAddressesResponse> {
        return api.updateAddress(addressId, updatedAddress)
                .compose(SchedulerTransformer.applyIOSchedulers())
                .flatMap { postAddressResult ->
                    Observable.just(ApiErrorProcessor.processApiResponse(postAddressResult, PostAddressesResponse::class.java)!!)
                }.compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Coroutine counterpart of postAddress.
     */
    suspend fun postNewAddress(addressesPost: AddressesPost): ApiResponse<PostAddressesResponse> {
        return retryIO { process(api.postNewAddress(addressesPost)) }
    }

    suspend fun putAddressUpdate(
            addressId: String,
            addressesPost: AddressesPost
    ): ApiResponse<PostAddressesResponse> {
        // Coroutine counterpart of updateAddress, retried the same way as the other suspend
        // methods.
        return retryIO { process(api.putAddressUpdate(addressId, addressesPost)) }
    }

}
