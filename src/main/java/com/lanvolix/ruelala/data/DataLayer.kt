/*
 * Declares the data-access contract the app calls for accounts, addresses, payments, carts,
 * products, offers, orders, international checkout and privacy consent, one request per method
 * with a typed response. Two calling styles sit side by side: blocking-free RxJava 2 methods that
 * return an Observable, and suspend functions that return an ApiResponse wrapper. Many Observable
 * methods are deprecated and point to a V2 suspend twin with the same parameters and response
 * type, so migrating a call site means moving it into a coroutine and reading the ApiResponse
 * instead of subscribing. How requests are sent is left to the implementing class.
 */
package com.lanvolix.ruelala.data

import com.lanvolix.ruelala.data.model.address.AddressesPost
import com.lanvolix.ruelala.data.model.payments.CardNoncePost
import com.lanvolix.ruelala.data.model.payments.PaymentsPost
import com.lanvolix.ruelala.data.model.payments.PaypalPaymentsPost
import com.lanvolix.ruelala.data.remote.post.AccountPatch
import com.lanvolix.ruelala.data.remote.post.AddToCartPost
import com.lanvolix.ruelala.data.remote.post.BorderfreeCheckoutPost
import com.lanvolix.ruelala.data.remote.post.ForgotPasswordPost
import com.lanvolix.ruelala.data.remote.post.GooglePayOrderPost
import com.lanvolix.ruelala.data.remote.post.InternationalCheckoutPost
import com.lanvolix.ruelala.data.remote.post.LoginPost
import com.lanvolix.ruelala.data.remote.post.OrderPost
import com.lanvolix.ruelala.data.remote.post.UpdateCartPut
import com.lanvolix.ruelala.data.remote.post.UpdateOfferPut
import com.lanvolix.ruelala.data.remote.request.GetProductGroupsRequest
import com.lanvolix.ruelala.data.remote.request.OrderHistoryRequest
import com.lanvolix.ruelala.data.remote.request.ProductsCatalogRequest
import com.lanvolix.ruelala.data.remote.request.ProductsCategoriesRequest
import com.lanvolix.ruelala.data.remote.response.AddUpdateCartResponse
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.DeleteAddressResponse
import com.lanvolix.ruelala.data.remote.response.DeleteCartResponse
import com.lanvolix.ruelala.data.remote.response.DeletePaymentsResponse
import com.lanvolix.ruelala.data.remote.response.ForgotPasswordResponse
import com.lanvolix.ruelala.data.remote.response.GetAccountResponse
import com.lanvolix.ruelala.data.remote.response.GetAddressPreferredResponse
import com.lanvolix.ruelala.data.remote.response.GetAddressesResponse
import com.lanvolix.ruelala.data.remote.response.GetCartItemCountResponse
import com.lanvolix.ruelala.data.remote.response.GetCartResponse
import com.lanvolix.ruelala.data.remote.response.GetDataPrivacyResponse
import com.lanvolix.ruelala.data.remote.response.GetEADResponse
import com.lanvolix.ruelala.data.remote.response.GetExperimentsResponse
import com.lanvolix.ruelala.data.remote.response.GetMobileSegmentsResponse
import com.lanvolix.ruelala.data.remote.response.GetOfferResponse
import com.lanvolix.ruelala.data.remote.response.GetOrderDetailResponse
import com.lanvolix.ruelala.data.remote.response.GetOrderHistoryResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentPreferredResponse
import com.lanvolix.ruelala.data.remote.response.GetPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.GetProductGroupsResponse
import com.lanvolix.ruelala.data.remote.response.GetProductResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCategoriesResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsUpsellResponse
import com.lanvolix.ruelala.data.remote.response.GetShoppedProductsResponse
import com.lanvolix.ruelala.data.remote.response.GetSimilarProductsResponse
import com.lanvolix.ruelala.data.remote.response.GetSiteSectionResponse
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse
import com.lanvolix.ruelala.data.remote.response.LoginResponse
import com.lanvolix.ruelala.data.remote.response.PatchAccountResponse
import com.lanvolix.ruelala.data.remote.response.PostAddressesResponse
import com.lanvolix.ruelala.data.remote.response.PostOrderResponse
import com.lanvolix.ruelala.data.remote.response.PostPaymentsResponse
import com.lanvolix.ruelala.data.remote.response.RemoveCartItemResponse
import com.lanvolix.ruelala.data.remote.response.TokenResponse
import com.lanvolix.ruelala.data.remote.response.afterpay.GetAfterpayPaymentResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetCountriesResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetCurrenciesResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.GetFxRateResponse
import com.lanvolix.ruelala.data.remote.response.borderfree.PostBorderfreeCheckoutResponse
import com.lanvolix.ruelala.data.remote.response.esw.GetInternationalInformationResponse
import com.lanvolix.ruelala.data.remote.response.esw.PostInternationalCheckoutResponse
import com.lanvolix.ruelala.data.remote.response.search.GetBrandsResponse
import com.lanvolix.ruelala.data.remote.response.search.GetCategoriesResponse
import com.lanvolix.ruelala.data.remote.response.search.GetSuggestionsResponse

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.ResponseBody

/**
 * Callers depend only on this interface, so any implementation, including a test double, can be
 * supplied wherever a DataLayer is expected.
 */
interface DataLayer {

    fun login(post: LoginPost): Observable<LoginResponse>

    /**
     * The ReplaceWith expression lets the IDE rewrite calls to the V2 form, but that form is a
     * suspend function, so the rewritten call only compiles inside a coroutine or another suspend
     * function.
     */
    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getAddressPreferredV2()",
            imports =
            ["com.lanvolix.ruelala.data.helper.DataLayer.getAddressPreferredV2()"],
        ),
    )
    /**
     * Has a coroutine twin, getAddressPreferredV2, which yields the same
     * GetAddressPreferredResponse.
     */
    fun getAddressPreferred(): Observable<GetAddressPreferredResponse>

    fun forgotPassword(post: ForgotPasswordPost): Observable<ForgotPasswordResponse>

    /**
     * Identified by a business id string rather than a product id, unlike the other product
     * lookups here.
     */
    fun getUpsellProducts(businessId: String): Observable<GetProductsUpsellResponse>

    @Deprecated(
        message = "Replace with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getSimilarProductsV2(productId: String)",
            imports = [
                "com.lanvolix.ruelala.data.helper.DataLayer.getSimilarProductsV2"
            ],
        ),
    )
    /**
     * The suggested replacement, getSimilarProductsV2, takes the same productId and returns the
     * same response type.
     */
    fun getSimilarProducts(productId: String): Observable<GetSimilarProductsResponse>

    fun getCartItemCount(): Observable<GetCartItemCountResponse>

    /**
     * The id is nullable, so callers may ask without one; what a null id sends is up to the
     * implementation.
     */
    fun getExperiments(id: Long?): Observable<GetExperimentsResponse>

    fun patchAccount(patch: AccountPatch): Observable<PatchAccountResponse>

    /**
     * The parameter is typed as java.util.HashMap, not Map, so a map built with mapOf cannot be
     * passed directly; hashMapOf("k" to "v") or HashMap(map) is needed.
     */
    fun getSwitches(queryParams: HashMap<String, String>): Observable<GetSwitchesResponse>

    /**
     * Wrapping in retrofit's rxjava2 Result means a network failure is delivered as a Result
     * carrying the error rather than as onError, and Void means no response body is parsed.
     */
    fun pingGeolocation(): Observable<retrofit2.adapter.rxjava2.Result<Void>>

    fun getBrands(): Observable<GetBrandsResponse>

    fun getCountries(): Observable<GetCountriesResponse>

    fun getCurrencies(): Observable<GetCurrenciesResponse>

    fun getInternationalInformation(): Observable<GetInternationalInformationResponse>

    /**
     * Takes a single currency code per call, so rates for several currencies need one call each.
     */
    fun getFxRate(currencyCode: String): Observable<GetFxRateResponse>

    fun getMobileSegments(): Observable<GetMobileSegmentsResponse>

    /**
     * Paging or filtering for the history travels inside the OrderHistoryRequest object rather
     * than as separate parameters.
     */
    fun getOrderHistory(request: OrderHistoryRequest): Observable<GetOrderHistoryResponse>

    fun getOrderDetail(orderId: String): Observable<GetOrderDetailResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getOfferV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.getOfferV2()"],
        ),
    )
    /**
     * Pairs with getOfferV2, and putOffer below returns the same GetOfferResponse type, so reads
     * and updates of the offer share one response shape.
     */
    fun getOffer(): Observable<GetOfferResponse>

    fun getAddresses(): Observable<GetAddressesResponse>

    fun postPaymentMethod(paymentsPost: PaymentsPost): Observable<PostPaymentsResponse>

    /**
     * Shares PostPaymentsResponse with postPaymentMethod; the coroutine counterpart is
     * postNewPaypalPaymentMethod, which is not a V2-named method.
     */
    fun postPaypalPaymentMethod(paymentsPost: PaypalPaymentsPost):
        Observable<PostPaymentsResponse>

    /**
     * Addresses are addressed by a string id, the same id that updateAddress and putAddressUpdate
     * take.
     */
    fun deleteAddress(addressId: String): Observable<DeleteAddressResponse>

    /**
     * Same parameters and response type as putAddressUpdate, which is the suspend form.
     */
    fun updateAddress(addressId: String, addressesPost: AddressesPost):
        Observable<PostAddressesResponse>

    /**
     * Shares its parameter and response type with getSiteSortedSections; only the method chosen
     * tells them apart.
     */
    suspend fun getSiteSections(userSegments: String): ApiResponse<GetSiteSectionResponse>

    suspend fun getSiteSortedSections(userSegments: String): ApiResponse<GetSiteSectionResponse>

    /**
     * Takes no parameters, unlike the site-section calls, which need user segments.
     */
    suspend fun getCategoriesForCatNav(): ApiResponse<GetCategoriesResponse>

    fun postAddress(addressesPost: AddressesPost): Observable<PostAddressesResponse>

    /**
     * Has a suspend counterpart, getCatalogProductsList, with the same request and response types,
     * though this method is not marked deprecated.
     */
    fun getProductsCatalogProductList(request: ProductsCatalogRequest):
        Observable<GetProductsCatalogResponse>

    /**
     * Its suspend counterpart is getProductCategories, taking the same ProductsCategoriesRequest.
     */
    fun getProductsCatalogCategories(request: ProductsCategoriesRequest):
        Observable<GetProductsCategoriesResponse>

    suspend fun getAfterpayPaymentData(): ApiResponse<GetAfterpayPaymentResponse>

    suspend fun getOfferV2(): ApiResponse<GetOfferResponse>

    suspend fun deletePaymentMethod(id: String): ApiResponse<DeletePaymentsResponse>

    /**
     * All SKUs arrive as one string, so a caller with several SKUs must join them into one value;
     * this signature fixes no separator.
     */
    suspend fun getEADInfo(
        zipCode: String,
        skus: String,
    ): ApiResponse<GetEADResponse>

    /**
     * Returns a TokenResponse with no arguments, so any token it yields is tied to the current
     * session state, not to a payment method.
     */
    suspend fun getClientToken(): ApiResponse<TokenResponse>

    /**
     * Suspend alternative to postPaymentMethod, taking the same PaymentsPost body.
     */
    suspend fun postNewPaymentMethod(paymentsPost: PaymentsPost): ApiResponse<PostPaymentsResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getCartV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.getCartV2()"],
        ),
    )
    fun getCart(): Observable<GetCartResponse>

    /**
     * Replacement for getCart; errors surface through the ApiResponse wrapper instead of an
     * Observable error signal.
     */
    suspend fun getCartV2(): ApiResponse<GetCartResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.updateCartV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.updateCartV2()"],
        ),
    )
    /**
     * The id string selects what is updated and UpdateCartPut carries the new values; updateCartV2
     * takes the same two arguments.
     */
    fun updateCart(id: String, put: UpdateCartPut): Observable<AddUpdateCartResponse>

    /**
     * Returns AddUpdateCartResponse, the same type as addToCartV2, so add and update results can
     * be handled by one code path.
     */
    suspend fun updateCartV2(id: String, put: UpdateCartPut): ApiResponse<AddUpdateCartResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getAccountV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.getAccountV2()"],
        ),
    )
    fun getAccount(): Observable<GetAccountResponse>

    /**
     * Suspend twin of getAccount; account changes go through patchAccount, which still has only an
     * Observable form.
     */
    suspend fun getAccountV2(): ApiResponse<GetAccountResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getProductGroupsV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.getProductGroupsV2()"],
        ),
    )
    /**
     * The whole query travels in a GetProductGroupsRequest, which the V2 method accepts unchanged.
     */
    fun getProductGroups(request: GetProductGroupsRequest): Observable<GetProductGroupsResponse>

    suspend fun getProductGroupsV2(request: GetProductGroupsRequest):
        ApiResponse<GetProductGroupsResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getProductV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.getProductV2()"],
        ),
    )
    /**
     * getProductV2 and getProductDetails both take a productId and return GetProductResponse; the
     * signature alone does not distinguish them.
     */
    fun getProduct(productId: String): Observable<GetProductResponse>

    suspend fun getProductV2(productId: String): ApiResponse<GetProductResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.addToCartV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.addToCartV2()"],
        ),
    )
    /**
     * addToCartV2 is the suspend replacement and takes the same AddToCartPost.
     */
    fun addToCart(post: AddToCartPost): Observable<AddUpdateCartResponse>

    suspend fun addToCartV2(post: AddToCartPost): ApiResponse<AddUpdateCartResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.removeCartItemV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.removeCartItemV2()"],
        ),
    )
    /**
     * Removes one item by id, whereas deleteCart takes no id and applies to the cart as a whole.
     */
    fun removeCartItem(id: String): Observable<RemoveCartItemResponse>

    suspend fun removeCartItemV2(id: String): ApiResponse<RemoveCartItemResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.deleteCartV2()",
            imports = ["com.lanvolix.ruelala.data.helper.DataLayer.deleteCartV2()"],
        ),
    )
    /**
     * deleteCartV2 is the suspend replacement with the same empty parameter list.
     */
    fun deleteCart(): Observable<DeleteCartResponse>

    suspend fun deleteCartV2(): ApiResponse<DeleteCartResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.getPaymentPreferredV2()",
            imports =
            ["com.lanvolix.ruelala.data.helper.DataLayer.getPaymentPreferredV2()"],
        ),
    )
    /**
     * getPaymentPreferredV2 returns the same GetPaymentPreferredResponse from a coroutine.
     */
    fun getPaymentPreferred(): Observable<GetPaymentPreferredResponse>

    suspend fun getPaymentPreferredV2(): ApiResponse<GetPaymentPreferredResponse>

    /**
     * Listing all payment methods exists only in suspend form; getPaymentPreferred and its V2
     * return just the preferred one.
     */
    suspend fun getPaymentMethods(): ApiResponse<GetPaymentsResponse>

    suspend fun getAddressPreferredV2(): ApiResponse<GetAddressPreferredResponse>

    /**
     * Unlike the other suspend methods, this returns retrofit's raw Response with an OkHttp
     * ResponseBody, so the caller checks isSuccessful itself and must read or close the body to
     * release the connection.
     */
    suspend fun getPDF(url: String): retrofit2.Response<ResponseBody>

    /**
     * Takes the same arguments and returns the same type as the PaymentsPost overload of
     * putPaymentUpdate; the names alone separate the two calls.
     */
    suspend fun updatePaymentMethod(
        paymentId: String,
        paymentsPost: PaymentsPost,
    ): ApiResponse<PostPaymentsResponse>

    suspend fun postNewAddress(addressesPost: AddressesPost): ApiResponse<PostAddressesResponse>

    suspend fun postNewPaypalPaymentMethod(
        paymentsPost: PaypalPaymentsPost,
    ): ApiResponse<PostPaymentsResponse>

    /**
     * Overloaded on the body type: passing a CardNoncePost selects this version and passing a
     * PaymentsPost selects the next one, decided at compile time by the argument's declared type.
     */
    suspend fun putPaymentUpdate(
        paymentId: String,
        cardNoncePost: CardNoncePost,
    ): ApiResponse<PostPaymentsResponse>

    suspend fun putPaymentUpdate(
        paymentId: String,
        paymentsPost: PaymentsPost,
    ): ApiResponse<PostPaymentsResponse>

    /**
     * Suspend counterpart of updateAddress with identical parameters.
     */
    suspend fun putAddressUpdate(
        addressId: String,
        addressesPost: AddressesPost,
    ): ApiResponse<PostAddressesResponse>

    /**
     * An offer update answers with the offer in the same shape as getOfferV2, so the result can
     * replace a previously fetched offer.
     */
    suspend fun putOffer(offerPut: UpdateOfferPut): ApiResponse<GetOfferResponse>

    /**
     * Overloaded with the OrderPost version below; which one runs is chosen at compile time from
     * the declared type of orderPost.
     */
    suspend fun postOrder(orderPost: GooglePayOrderPost): ApiResponse<PostOrderResponse>

    suspend fun postOrder(orderPost: OrderPost): ApiResponse<PostOrderResponse>

    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith =
        ReplaceWith(
            expression = "DataLayer.postBorderfreeCheckoutDataV2()",
            imports =
            ["com.lanvolix.ruelala.data.helper.DataLayer.postBorderfreeCheckoutDataV2()"],
        ),
    )
    /**
     * postBorderfreeCheckoutDataV2 takes the same BorderfreeCheckoutPost and returns the same
     * response type.
     */
    fun postBorderfreeCheckoutData(postData: BorderfreeCheckoutPost):
        Observable<PostBorderfreeCheckoutResponse>

    suspend fun postBorderfreeCheckoutDataV2(
        postData: BorderfreeCheckoutPost,
    ): ApiResponse<PostBorderfreeCheckoutResponse>

    /**
     * International checkout through InternationalCheckoutPost has only this suspend form, with no
     * Observable variant.
     */
    suspend fun postInternationalCheckout(
        request: InternationalCheckoutPost,
    ): ApiResponse<PostInternationalCheckoutResponse>

    /**
     * Takes a single product id and returns the GetShoppedProductsResponse for that product.
     */
    suspend fun getShoppedProducts(productId: String): ApiResponse<GetShoppedProductsResponse>

    suspend fun getSimilarProductsV2(productId: String): ApiResponse<GetSimilarProductsResponse>

    /**
     * Returns the same GetBrandsResponse as getBrands, but as a suspend call with an ApiResponse
     * wrapper.
     */
    suspend fun getLiveBrands(): ApiResponse<GetBrandsResponse>

    /**
     * postDataPrivacyConsent and deleteDataPrivacyConsent both take the same Long id and return
     * GetDataPrivacyResponse, differing only in the method called.
     */
    suspend fun postDataPrivacyConsent(rue1AppId: Long): ApiResponse<GetDataPrivacyResponse>

    suspend fun deleteDataPrivacyConsent(rue1AppId: Long): ApiResponse<GetDataPrivacyResponse>

    /**
     * All terms go in one string, so multi-word input is passed as typed rather than split into a
     * list.
     */
    suspend fun getSuggestions(searchTerms: String): ApiResponse<GetSuggestionsResponse>

    suspend fun getProductDetails(productId: String): ApiResponse<GetProductResponse>

    /**
     * Suspend counterpart of getProductsCatalogCategories, using the same request type.
     */
    suspend fun getProductCategories(
        request: ProductsCategoriesRequest,
    ): ApiResponse<GetProductsCategoriesResponse>

    /**
     * Suspend counterpart of getProductsCatalogProductList, using the same ProductsCatalogRequest.
     */
    suspend fun getCatalogProductsList(
        request: ProductsCatalogRequest,
    ): ApiResponse<GetProductsCatalogResponse>
}
