/*
 * Wraps the cart, offer, order and checkout calls of CartService.CartApi in two shapes: RxJava
 * Observable chains and suspend functions. Each Observable method composes the I/O scheduler
 * transformer onto the API stream. It then turns each raw response into a typed response class
 * with ApiErrorProcessor.processApiResponse, and composes a retry transformer over the whole
 * chain. Each suspend method runs the API call and its process() step inside retryIO and returns
 * an ApiResponse. The helper keeps nothing between calls except the injected api.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.ApiErrorProcessor
import com.lanvolix.ruelala.data.remote.CartService
import com.lanvolix.ruelala.data.remote.RetryTransformer
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.post.AddToCartPost
import com.lanvolix.ruelala.data.remote.post.GooglePayOrderPost
import com.lanvolix.ruelala.data.remote.post.InternationalCheckoutPost
import com.lanvolix.ruelala.data.remote.post.OrderPost
import com.lanvolix.ruelala.data.remote.post.UpdateCartPut
import com.lanvolix.ruelala.data.remote.post.UpdateOfferPut
import com.lanvolix.ruelala.data.remote.request.OrderHistoryRequest
import com.lanvolix.ruelala.data.remote.response.AddUpdateCartResponse
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.DeleteCartResponse
import com.lanvolix.ruelala.data.remote.response.GetCartItemCountResponse
import com.lanvolix.ruelala.data.remote.response.GetCartResponse
import com.lanvolix.ruelala.data.remote.response.GetOfferResponse
import com.lanvolix.ruelala.data.remote.response.GetOrderDetailResponse
import com.lanvolix.ruelala.data.remote.response.GetOrderHistoryResponse
import com.lanvolix.ruelala.data.remote.response.PostOrderResponse
import com.lanvolix.ruelala.data.remote.response.RemoveCartItemResponse
import com.lanvolix.ruelala.data.remote.response.esw.PostInternationalCheckoutResponse
import com.lanvolix.ruelala.data.retryIO

import io.reactivex.Observable

/**
 * The constructor is internal, so only code in the same module can build a helper, and every
 * request goes through the single api passed in.
 */
class CartV3Helper internal constructor(
    private val api: CartService.CartApi
) {

    /**
     * The retry transformer is composed last, so what it retries covers both the API call and the
     * processing step. Moving it above flatMap would leave processing errors outside it.
     */
    fun postAddToCart(post: AddToCartPost): Observable<AddUpdateCartResponse> {
        return api
            .postAddToCart(post)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                // flatMap with Observable.just turns each raw response into exactly one typed
                // value. If processApiResponse throws, RxJava delivers the exception as onError to
                // the retry step. The class argument must match the Observable's type parameter.
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        AddUpdateCartResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Suspend counterpart of postAddToCart. Both the API call and process() run inside the retryIO
     * block, so an exception from either reaches retryIO.
     */
    suspend fun postAddToCartV2(post: AddToCartPost): ApiResponse<AddUpdateCartResponse> = retryIO {
        api.postAddToCartV2(post).process()
    }

    /**
     * The id is passed unchanged as the first API argument, ahead of the updateCartPut body. The
     * chain is the same as postAddToCart's, including the response type.
     */
    fun putUpdateCart(id: String, updateCartPut: UpdateCartPut): Observable<AddUpdateCartResponse> {
        return api
            .putUpdateCart(id, updateCartPut)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        AddUpdateCartResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Same retryIO wrapping as postAddToCartV2, with id and body forwarded as given.
     */
    suspend fun putUpdateCartV2(id: String, updateCartPut: UpdateCartPut): ApiResponse<AddUpdateCartResponse> = retryIO {
        api.putUpdateCartV2(id, updateCartPut).process()
    }

    /**
     * Only the id is sent; the processed result is typed as RemoveCartItemResponse.
     */
    fun removeCartItem(id: String): Observable<RemoveCartItemResponse> {
        return api
            .removeCartItem(id)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        RemoveCartItemResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun removeCartItemV2(id: String): ApiResponse<RemoveCartItemResponse> = retryIO {
        api.removeCartItemV2(id).process()
    }

    /**
     * Takes no arguments and reads api.cart as a property rather than calling a method.
     */
    fun getCart(): Observable<GetCartResponse> {
        return api
            .cart
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        GetCartResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Named cartV2 rather than getCartV2, but it pairs with getCart and yields the same
     * GetCartResponse type.
     */
    suspend fun cartV2(): ApiResponse<GetCartResponse> = retryIO {
        api.cartV2().process()
    }

    /**
     * Reads api.offer as a property and processes each response into a GetOfferResponse.
     */
    fun getOffer(): Observable<GetOfferResponse> {
        return api
            .offer
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        GetOfferResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    suspend fun offerV2(): ApiResponse<GetOfferResponse> = retryIO {
        api.offerV2().process()
    }

    /**
     * Has no Observable form. It returns the same GetOfferResponse type that offerV2 reads, so
     * callers can handle both results the same way.
     */
    suspend fun putUpdateOffer(offerPut: UpdateOfferPut): ApiResponse<GetOfferResponse> = retryIO {
        api.putUpdateOffer(offerPut).process()
    }

    /**
     * postOrder and postGooglePayOrder both yield PostOrderResponse and exist only as suspend
     * functions.
     */
    suspend fun postOrder(post: OrderPost): ApiResponse<PostOrderResponse> = retryIO {
        api.postOrder(post).process()
    }

    suspend fun postGooglePayOrder(post: GooglePayOrderPost): ApiResponse<PostOrderResponse> = retryIO {
        api.postGooglePayOrder(post).process()
    }

    /**
     * Same chain as the other Observable reads, typed as GetCartItemCountResponse.
     */
    fun getCartItemCount(): Observable<GetCartItemCountResponse> {
        return api
            .getCartItemCount()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        GetCartItemCountResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * The request object is turned into query values through getQueries() before the call.
     */
    fun getOrderHistory(request: OrderHistoryRequest): Observable<GetOrderHistoryResponse> {
        return api
            .getOrderHistory(request.getQueries())
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        GetOrderHistoryResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyGeneralRetryWhen())
    }

    /**
     * The orderId is forwarded unchanged, and the result is processed into a
     * GetOrderDetailResponse.
     */
    fun getOrderDetail(orderId: String): Observable<GetOrderDetailResponse> {
        return api
            .getOrderDetail(orderId)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        GetOrderDetailResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Sends no arguments, so the request never names a particular cart.
     */
    fun deleteCart(): Observable<DeleteCartResponse> {
        return api
            .deleteCart()
            .compose(SchedulerTransformer.applyIOSchedulers())
            .flatMap {
                return@flatMap Observable.just(
                    ApiErrorProcessor.processApiResponse(
                        it,
                        DeleteCartResponse::class.java
                    )
                )
            }
            .compose(RetryTransformer.applyRetryWhen())
    }

    /**
     * Suspend counterpart of deleteCart, wrapped in retryIO like the other V2 methods.
     */
    suspend fun deleteCartV2(): ApiResponse<DeleteCartResponse> = retryIO {
        api.deleteCartV2().process()
    }

    /**
     * The public name differs from the API method it calls, internationalCheckout, and the
     * response type comes from the esw package.
     */
    suspend fun postInternationalOrder(request: InternationalCheckoutPost): ApiResponse<PostInternationalCheckoutResponse> = retryIO {
        api.internationalCheckout(request).process()
    }

}
