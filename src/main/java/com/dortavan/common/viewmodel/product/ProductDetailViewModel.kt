/*
 * Loads a product's details and its similar products, adds a SKU to the cart and fetches the cart.
 * Each result is published as an ApiResult on a separate observable stream. Every action launches
 * a coroutine in viewModelScope, calls the shared DataManager, and maps its ApiResponse Success or
 * Failure onto ApiResult Success or Failure. Only the product-detail and similar-product fetches
 * have exception handlers, which post a Failure when the call throws. The similar-products,
 * loading and cart streams are SingleLiveEvents, while product details use a plain
 * MutableLiveData.
 */
package com.dortavan.common.viewmodel.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.model.product.SmallProduct
import com.lanvolix.ruelala.data.remote.post.AddToCartPost
import com.lanvolix.ruelala.data.remote.post.AddToCartPostContext
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetCartResponse
import com.lanvolix.ruelala.data.vm.SingleLiveEvent
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.BaseApplication
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductDetailViewModel : ViewModel() {

    private val dataManager = DataManager()

    /**
     * As a plain MutableLiveData, this keeps its last posted value, so an observer that attaches
     * later still receives the latest result.
     */
    internal val productDetails: MutableLiveData<ApiResult<RGGProduct>> = MutableLiveData()
    internal val similarProducts: SingleLiveEvent<ApiResult<List<SmallProduct>>> =
        SingleLiveEvent()
    private val cartItems: SingleLiveEvent<ApiResult<GetCartResponse>> = SingleLiveEvent()
    private val showLoading: SingleLiveEvent<ApiResult<Boolean>> = SingleLiveEvent()

    var buyWithGooglePay: Boolean = false

    /** Product Details **/

    private val productErrorHandler = CoroutineExceptionHandler { _, throwable ->
        productDetails.postValue(ApiResult.Failure(throwable))
    }

    /**
     * Returns the mutable holder itself, so callers can also post to it.
     */
    fun observeProductDetails(): MutableLiveData<ApiResult<RGGProduct>> = productDetails

    fun fetchProductDetails(productId: String) = viewModelScope.launch(productErrorHandler) {
        // Loading is posted before the request starts, so observers see it ahead of the Success or
        // Failure. postValue lets this run off the main thread.
        productDetails.postValue(ApiResult.Loading(true))
        when (val response = dataManager.getProductDetails(productId)) {
            is ApiResponse.Success -> {
                val product = response.value.data
                // The product is flagged before it is cached and posted, so both the cached copy
                // and the posted copy carry the flag.
                product.isUpdatedWithDetails = true
                BaseApplication.instance.store.addProductToCache(product)
                productDetails.postValue(ApiResult.Success(product))
            }
            is ApiResponse.Failure -> {
                productDetails.postValue(ApiResult.Failure(response.exception))
            }
        }
    }

    /** Similar Products **/

    private val similarProductsErrorHandler = CoroutineExceptionHandler { _, throwable ->
        similarProducts.postValue(ApiResult.Failure(throwable))
    }

    fun observeSimilarProducts(): SingleLiveEvent<ApiResult<List<SmallProduct>>> =
        similarProducts

    /**
     * Unlike the product-detail fetch, this posts no Loading state first.
     */
    fun fetchSimilarProducts(productId: String) = viewModelScope.launch(similarProductsErrorHandler) {
        when (val response = dataManager.getSimilarProductsV2(productId)) {
            is ApiResponse.Success -> {
                val smallProductList: List<SmallProduct> = response.value.data
                similarProducts.postValue(ApiResult.Success(smallProductList))
            }
            is ApiResponse.Failure -> {
                similarProducts.postValue(ApiResult.Failure(response.exception))
            }
        }
    }

    /** Show Loading **/

    fun observeLoading(): SingleLiveEvent<ApiResult<Boolean>> = showLoading

    /** Cart Items **/

    fun addToCart(sku: Sku, buyWithGooglePay: Boolean) = viewModelScope.launch {
        // On this stream, Success carries the caller's buyWithGooglePay value instead of any
        // response data.
        showLoading.postValue(ApiResult.Loading(true))

        // Discovery session ids are copied in only when a session exists; otherwise the context is
        // sent as constructed.
        val addToCartPostContext = AddToCartPostContext()
        DiscoverySessionManager.getSession()?.let { session ->
            addToCartPostContext.discoverySessionId = session.discoverySessionId
            addToCartPostContext.listStateId = session.listStateId
        }
        // The literal 1 here matches the count of 1 added to the local cart count on success.
        val addToCartPost = AddToCartPost(
            1,
            sku.skuContextId,
            addToCartPostContext
        )
        when (val response = dataManager.addToCartV2(addToCartPost)) {
            is ApiResponse.Success -> {
                // The local cart count changes only after the server accepts the item. If there is
                // no member or no cart, this step is skipped.
                BaseApplication.member?.getCart()?.incrementCartCount(1)
                showLoading.postValue(ApiResult.Success(buyWithGooglePay))
            }
            is ApiResponse.Failure -> {
                // Unlike the other failures, this one also passes along the errorResponse, not
                // just the exception.
                showLoading.postValue(
                    ApiResult.Failure(response.exception, response.errorResponse)
                )
            }
        }
    }

    fun observeCartItems(): SingleLiveEvent<ApiResult<GetCartResponse>> = cartItems

    /**
     * This launch has no exception handler, so a thrown error is not posted to cartItems.
     */
    fun fetchCartItems() = viewModelScope.launch {
        when (val response = dataManager.getCartV2()) {
            is ApiResponse.Success -> cartItems.postValue(ApiResult.Success(response.value))
            is ApiResponse.Failure -> cartItems.postValue(ApiResult.Failure(response.exception))
        }
    }
}
