/*
 * Maps the address-book endpoints onto Retrofit calls: list, preferred lookup, create, update by
 * id and delete by id. Several operations appear twice, once as an RxJava Observable of Result and
 * once as a suspend function returning Response, and each pair hits the same path. Callers
 * therefore pick by threading model rather than by behaviour.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.model.address.AddressesPost
import com.lanvolix.ruelala.data.remote.response.DeleteAddressResponse
import com.lanvolix.ruelala.data.remote.response.GetAddressPreferredResponse
import com.lanvolix.ruelala.data.remote.response.GetAddressesResponse
import com.lanvolix.ruelala.data.remote.response.PostAddressesResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class AddressesService {

    internal interface AddressesApi {

        @GET("v3/addresses/")
        fun getAddresses(): Observable<Result<GetAddressesResponse>>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith(
                "AddressesService.getAddressesPreferredV2()",
                "com.lanvolix.ruelala.data.remote.AddressesService.getAddressesPreferredV2()"
            )
        )
        /**
         * The Observable is cold, so no request goes out until it is subscribed, and network
         * failures arrive as an error Result rather than through onError.
         */
        @GET("v3/addresses/preferred/")
        fun getAddressesPreferred(): Observable<Result<GetAddressPreferredResponse>>

        @GET("v3/addresses/preferred/")
        suspend fun getAddressesPreferredV2(): Response<GetAddressPreferredResponse>

        @POST("v3/addresses/")
        fun postAddress(@Body address: AddressesPost): Observable<Result<PostAddressesResponse>>

        @POST("v3/addresses/")
        suspend fun postNewAddress(@Body address: AddressesPost):
                Response<PostAddressesResponse>

        /**
         * addressId fills the {id} segment and Retrofit path-encodes it, so a value containing a
         * slash is escaped rather than read as an extra segment.
         */
        @PUT("v3/addresses/{id}")
        fun updateAddress(@Path("id") addressId: String, @Body address: AddressesPost): Observable<Result<PostAddressesResponse>>

        /**
         * Sends the same PUT as updateAddress, but a non-2xx status is returned in the Response,
         * while a network failure is thrown at the suspension point.
         */
        @PUT("v3/addresses/{id}")
        suspend fun putAddressUpdate(
            @Path("id") addressId: String, @Body address: AddressesPost
        ): Response<PostAddressesResponse>

        @DELETE("v3/addresses/{id}")
        fun deleteAddress(@Path("id") addressId: String): Observable<Result<DeleteAddressResponse>>
    }
}
