/*
 * Declares the cart, offer, order and checkout requests as Retrofit methods. Older operations
 * return RxJava Observables wrapped in Result, newer ones are suspend functions returning
 * Response, and each deprecated method names its suspend replacement on the same path. Cart and
 * order state lives on the server; the interface holds nothing, and each call is one HTTP request.
 */
package com.lanvolix.ruelala.data.remote

import com.lanvolix.ruelala.data.remote.post.AddToCartPost
import com.lanvolix.ruelala.data.remote.post.GooglePayOrderPost
import com.lanvolix.ruelala.data.remote.post.InternationalCheckoutPost
import com.lanvolix.ruelala.data.remote.post.OrderPost
import com.lanvolix.ruelala.data.remote.post.UpdateCartPut
import com.lanvolix.ruelala.data.remote.post.UpdateOfferPut
import com.lanvolix.ruelala.data.remote.response.AddUpdateCartResponse
import com.lanvolix.ruelala.data.remote.response.DeleteCartResponse
import com.lanvolix.ruelala.data.remote.response.GetCartItemCountResponse
import com.lanvolix.ruelala.data.remote.response.GetCartResponse
import com.lanvolix.ruelala.data.remote.response.GetOfferResponse
import com.lanvolix.ruelala.data.remote.response.GetOrderDetailResponse
import com.lanvolix.ruelala.data.remote.response.GetOrderHistoryResponse
import com.lanvolix.ruelala.data.remote.response.PostOrderResponse
import com.lanvolix.ruelala.data.remote.response.RemoveCartItemResponse
import com.lanvolix.ruelala.data.remote.response.esw.PostInternationalCheckoutResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal class CartService {

    internal interface CartApi {

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith("CartService.cartV2()", "com.lanvolix.ruelala.data.remote.CartService.cartV2()")
        )
        /**
         * Declared as a property, so Retrofit sees the generated getter getCart(); every read of
         * cart builds a new cold Observable, and the request runs once per subscription.
         */
        @get:GET("v3.1/cart/")
        val cart: Observable<Result<GetCartResponse>>

        @GET("v3.1/cart/")
        suspend fun cartV2():
                Response<GetCartResponse>

        @GET("v3.1/cart/count/")
        fun getCartItemCount(): Observable<Result<GetCartItemCountResponse>>

        /**
         * id fills the {id} segment of the v3.2 orders path, the same version that order placement
         * posts to.
         */
        @GET("v3.2/orders/{id}")
        fun getOrderDetail(@Path("id") id: String): Observable<Result<GetOrderDetailResponse>>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith("CartService.offerV2()", "com.lanvolix.ruelala.data.remote.CartService.offerV2()")
        )
        /**
         * Like cart, this is a property getter: each access yields a new Observable, and nothing
         * is sent until it is subscribed.
         */
        @get:GET("v3.3/offer/")
        val offer: Observable<Result<GetOfferResponse>>

        @GET("v3.3/offer/")
        suspend fun offerV2():
                Response<GetOfferResponse>

        /**
         * The PUT to the offer path returns the same GetOfferResponse type as the GET, so the
         * reply has the shape of a fresh offer read.
         */
        @PUT("v3.3/offer/")
        suspend fun putUpdateOffer(@Body offerPut: UpdateOfferPut):
                Response<GetOfferResponse>

        /**
         * Each queryMap entry becomes one query parameter; Kotlin's non-null String types keep
         * null keys and values, which Retrofit rejects, out of the map.
         */
        @GET("v3/orderHistory/")
        fun getOrderHistory(@QueryMap queryMap: HashMap<String, String>): Observable<Result<GetOrderHistoryResponse>>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith(
                "CartService.postAddToCartV2()",
                "com.lanvolix.ruelala.data.remote.CartService.postAddToCartV2()"
            )
        )
        @POST("v3.1/cart/items/")
        fun postAddToCart(@Body post: AddToCartPost): Observable<Result<AddUpdateCartResponse>>

        /**
         * A non-2xx reply is carried in the Response rather than thrown, so callers check
         * isSuccessful before using body, which is null on failure.
         */
        @POST("v3.1/cart/items/")
        suspend fun postAddToCartV2(@Body post: AddToCartPost):
                Response<AddUpdateCartResponse>

        /**
         * postGooglePayOrder and postOrder hit the same POST path with different body types, so
         * the method called decides the JSON sent, and both return PostOrderResponse.
         */
        @POST("v3.2/orders/")
        suspend fun postGooglePayOrder(@Body orderPost: GooglePayOrderPost):
                Response<PostOrderResponse>

        @POST("v3.2/orders/")
        suspend fun postOrder(@Body orderPost: OrderPost):
                Response<PostOrderResponse>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith("CartService.putUpdateCartV2()", "com.lanvolix.ruelala.data.remote.CartService.putUpdateCartV2()")
        )
        /**
         * id fills the cart/items/{id} segment, the same segment removeCartItem targets, and the
         * body carries the change to apply.
         */
        @PUT("v3.1/cart/items/{id}")
        fun putUpdateCart(@Path("id") id: String, @Body cartPut: UpdateCartPut): Observable<Result<AddUpdateCartResponse>>

        @PUT("v3.1/cart/items/{id}")
        suspend fun putUpdateCartV2(
            @Path("id") id: String,
            @Body cartPut: UpdateCartPut
        ): Response<AddUpdateCartResponse>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith("CartService.deleteCartV2()", "com.lanvolix.ruelala.data.remote.CartService.deleteCartV2()")
        )
        /**
         * Deletes at the cart/ root rather than a single item path, unlike removeCartItem.
         */
        @DELETE("v3.1/cart/")
        fun deleteCart(): Observable<Result<DeleteCartResponse>>

        @DELETE("v3.1/cart/")
        suspend fun deleteCartV2(): Response<DeleteCartResponse>

        @Deprecated(
            message = "Replace this with the coroutines version",
            replaceWith = ReplaceWith("CartService.removeCartItemV2()", "com.lanvolix.ruelala.data.remote.CartService.removeCartItemV2()")
        )
        @DELETE("v3.1/cart/items/{id}")
        fun removeCartItem(@Path("id") id: String): Observable<Result<RemoveCartItemResponse>>

        @DELETE("v3.1/cart/items/{id}")
        suspend fun removeCartItemV2(@Path("id") id: String): Response<RemoveCartItemResponse>

        /**
         * International checkout is on the v4 path and has only a suspend form; its response type
         * comes from the esw package, not the borderfree one.
         */
        @POST("v4/checkout/international/")
        suspend fun internationalCheckout(@Body checkoutPost: InternationalCheckoutPost):
                Response<PostInternationalCheckoutResponse>
    }
}
