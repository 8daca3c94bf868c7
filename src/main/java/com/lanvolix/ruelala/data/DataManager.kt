/*
 * Acts as one facade over the app's remote API helpers. Each method forwards its call to exactly
 * one helper and returns that helper's result as is, with no caching, retries, mapping or thread
 * switching of its own. The helpers are constructor parameters that default to instances taken
 * from the REST, Borderfree, ESW and misc service locators, so a test can pass substitutes for any
 * of them. Two calling styles sit side by side: older methods return RxJava Observables, while
 * suspend methods return ApiResponse and must be called from a coroutine. Only
 * getInternationalInformation computes anything itself, building its endpoint name from shared
 * RequestStore state.
 */
package com.lanvolix.ruelala.data

import com.lanvolix.ruelala.data.di.BorderfreeApiServiceLocator
import com.lanvolix.ruelala.data.di.ESWApiServiceLocator
import com.lanvolix.ruelala.data.di.MiscServiceLocator
import com.lanvolix.ruelala.data.di.RestApiServiceLocator
import com.lanvolix.ruelala.data.model.address.AddressesPost
import com.lanvolix.ruelala.data.model.payments.CardNoncePost
import com.lanvolix.ruelala.data.model.payments.PaymentsPost
import com.lanvolix.ruelala.data.model.payments.PaypalPaymentsPost
import com.lanvolix.ruelala.data.model.payments.StillWantItPost
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.esw.ESWHelper
import com.lanvolix.ruelala.data.remote.helper.AccountV3Helper
import com.lanvolix.ruelala.data.remote.helper.AddressV3Helper
import com.lanvolix.ruelala.data.remote.helper.BorderfreeHelper
import com.lanvolix.ruelala.data.remote.helper.BoutiquesHelper
import com.lanvolix.ruelala.data.remote.helper.CartV3Helper
import com.lanvolix.ruelala.data.remote.helper.CategoriesBrandsHelper
import com.lanvolix.ruelala.data.remote.helper.DataPrivacyHelper
import com.lanvolix.ruelala.data.remote.helper.EADHelper
import com.lanvolix.ruelala.data.remote.helper.LocationHelper
import com.lanvolix.ruelala.data.remote.helper.LoginV3Helper
import com.lanvolix.ruelala.data.remote.helper.PaymentsV3Helper
import com.lanvolix.ruelala.data.remote.helper.ProductsCatalogHelper
import com.lanvolix.ruelala.data.remote.helper.ProductsV3Helper
import com.lanvolix.ruelala.data.remote.helper.RegisterV3Helper
import com.lanvolix.ruelala.data.remote.helper.ReturnsHelper
import com.lanvolix.ruelala.data.remote.helper.SearchHelper
import com.lanvolix.ruelala.data.remote.helper.SettingsHelper
import com.lanvolix.ruelala.data.remote.helper.StillWantItV3Helper
import com.lanvolix.ruelala.data.remote.post.AccountPatch
import com.lanvolix.ruelala.data.remote.post.AddToCartPost
import com.lanvolix.ruelala.data.remote.post.BorderfreeCheckoutPost
import com.lanvolix.ruelala.data.remote.post.ForgotPasswordPost
import com.lanvolix.ruelala.data.remote.post.GooglePayOrderPost
import com.lanvolix.ruelala.data.remote.post.InternationalCheckoutPost
import com.lanvolix.ruelala.data.remote.post.LoginPost
import com.lanvolix.ruelala.data.remote.post.OrderPost
import com.lanvolix.ruelala.data.remote.post.RegisterPost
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
import com.lanvolix.ruelala.data.remote.response.PostStillWantItResponse
import com.lanvolix.ruelala.data.remote.response.RegisterResponse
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

import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

@Singleton
class DataManager(
    val paymentsV3Helper: PaymentsV3Helper = RestApiServiceLocator.paymentsV3Helper,
    val addressV3Helper: AddressV3Helper = RestApiServiceLocator.addressV3Helper,
    val stillWantItV3Helper: StillWantItV3Helper = RestApiServiceLocator.stillWantItV3Helper,
    val productsV3Helper: ProductsV3Helper = RestApiServiceLocator.productsV3Helper,
    val categoriesBrandsHelper: CategoriesBrandsHelper = RestApiServiceLocator.categoriesBrandsHelper,
    val loginV3Helper: LoginV3Helper = RestApiServiceLocator.loginV3Helper,
    val registerV3Helper: RegisterV3Helper = RestApiServiceLocator.registerV3Helper,
    val accountV3Helper: AccountV3Helper = RestApiServiceLocator.accountV3Helper,
    val cartV3Helper: CartV3Helper = RestApiServiceLocator.cartV3Helper,
    val boutiquesHelper: BoutiquesHelper = RestApiServiceLocator.boutiquesHelper,
    val settingsHelper: SettingsHelper = RestApiServiceLocator.settingsHelper,
    val productsCatalogHelper: ProductsCatalogHelper = RestApiServiceLocator.productsCatalogHelper,
    val searchHelper: SearchHelper = RestApiServiceLocator.searchHelper,
    val borderfreeHelper: BorderfreeHelper = BorderfreeApiServiceLocator.borderfreeHelper,
    val locationHelper: LocationHelper = MiscServiceLocator.locationHelper,
    val returnsHelper: ReturnsHelper = RestApiServiceLocator.returnsHelper,
    val eadHelper: EADHelper = RestApiServiceLocator.eadHelper,
    val dataPrivacyHelper: DataPrivacyHelper = RestApiServiceLocator.dpHelper,
    val eswHelper: ESWHelper = ESWApiServiceLocator.eswHelper,
): DataLayer {
    //region = PaymentsV3Api Coroutines =
    override suspend fun getPaymentMethods(): ApiResponse<GetPaymentsResponse> = paymentsV3Helper.getPaymentMethodsV2()

    // Rx counterpart of getPaymentPreferredV2 below. The two call different helper methods, so a
    // change to one path does not reach the other.
    override fun getPaymentPreferred(): Observable<GetPaymentPreferredResponse> = paymentsV3Helper.getPaymentPreferred()

    // Suspend version of the preferred-payment lookup. It returns the same
    // GetPaymentPreferredResponse type as the Rx method above, wrapped in ApiResponse instead of
    // emitted by an Observable.
    override suspend fun getPaymentPreferredV2(): ApiResponse<GetPaymentPreferredResponse> =
        paymentsV3Helper.getPaymentPreferredV2()

    // The id goes through without any check here. An empty or unknown id is left to the helper or
    // the server to reject.
    override suspend fun deletePaymentMethod(id: String): ApiResponse<DeletePaymentsResponse> =
        paymentsV3Helper.deletePaymentMethod(id)

    // Card payment methods and the PayPal variant below use different helper calls but share
    // PostPaymentsResponse, so callers can handle both results the same way.
    override fun postPaymentMethod(paymentsPost: PaymentsPost): Observable<PostPaymentsResponse> = paymentsV3Helper.postPaymentMethod(paymentsPost)

    // Rx path for adding a PayPal method. postNewPaypalPaymentMethod further down is its suspend
    // counterpart.
    override fun postPaypalPaymentMethod(paymentsPost: PaypalPaymentsPost): Observable<PostPaymentsResponse> =
        paymentsV3Helper.postPaypalPaymentMethod(paymentsPost)

    // Takes the same arguments as putPaymentUpdate(String, PaymentsPost) below but calls a
    // different helper method. Check which one a caller relies on before merging or removing
    // either.
    override suspend fun updatePaymentMethod(paymentId: String, paymentsPost: PaymentsPost): ApiResponse<PostPaymentsResponse> =
        paymentsV3Helper.updatePaymentMethod(paymentId, paymentsPost)

    // Suspend counterpart of postPaymentMethod. It is backed by the helper's postNewPayment, not
    // postPaymentMethod.
    override suspend fun postNewPaymentMethod(paymentsPost: PaymentsPost): ApiResponse<PostPaymentsResponse> =
        paymentsV3Helper.postNewPayment(paymentsPost)

    // Overload for a full PaymentsPost body. Kotlin picks it at compile time when the argument's
    // static type is PaymentsPost.
    override suspend fun putPaymentUpdate(paymentId: String, paymentsPost: PaymentsPost): ApiResponse<PostPaymentsResponse> =
        paymentsV3Helper.putPaymentUpdate(paymentId, paymentsPost)

    // Chosen instead of the overload above when the argument's static type is CardNoncePost. Both
    // overloads end in helper methods named putPaymentUpdate, distinguished only by parameter
    // type.
    override suspend fun putPaymentUpdate(paymentId: String, cardNoncePost: CardNoncePost): ApiResponse<PostPaymentsResponse> =
        paymentsV3Helper.putPaymentUpdate(paymentId, cardNoncePost)

    // Suspend counterpart of postPaypalPaymentMethod, backed by the helper's postNewPaypalPayment.
    override suspend fun postNewPaypalPaymentMethod(paymentsPost: PaypalPaymentsPost): ApiResponse<PostPaymentsResponse> =
        paymentsV3Helper.postNewPaypalPayment(paymentsPost)

    // The unsuffixed name here is backed by the helper's getClientTokenV2. Renaming on either side
    // therefore does not follow the V2 pattern used elsewhere in this class.
    override suspend fun getClientToken(): ApiResponse<TokenResponse> = paymentsV3Helper.getClientTokenV2()

    //endregion

    //region = AddressV3Api Coroutines =
    override fun getAddresses(): Observable<GetAddressesResponse> = addressV3Helper.getAddresses()

    // Delegates to the plural-named helper method getAddressesPreferred. Its suspend twin follows
    // on the next declaration.
    override fun getAddressPreferred(): Observable<GetAddressPreferredResponse> = addressV3Helper.getAddressesPreferred()


    // Suspend counterpart of getAddressPreferred, returning the same response type inside
    // ApiResponse.
    override suspend fun getAddressPreferredV2(): ApiResponse<GetAddressPreferredResponse> =
        addressV3Helper.getAddressesPreferredV2()

    // Rx path for creating an address. postNewAddress below is the suspend path and calls a
    // separately named helper method.
    override fun postAddress(addressesPost: AddressesPost): Observable<PostAddressesResponse> =
        addressV3Helper.postAddress(addressesPost)


    // Suspend counterpart of postAddress.
    override suspend fun postNewAddress(addressesPost: AddressesPost): ApiResponse<PostAddressesResponse> =
        addressV3Helper.postNewAddress(addressesPost)

    // Suspend update of an existing address. updateAddress below does the same job with Rx and a
    // different helper method.
    override suspend fun putAddressUpdate(
        addressId: String,
        addressesPost: AddressesPost
    ): ApiResponse<PostAddressesResponse> = addressV3Helper.putAddressUpdate(addressId, addressesPost)

    // Address deletion exists here only as an Rx call. This class has no suspend variant for it.
    override fun deleteAddress(addressId: String): Observable<DeleteAddressResponse> =
        addressV3Helper.deleteAddress(addressId)

    // Rx counterpart of putAddressUpdate. Both take the address id first and the full
    // AddressesPost body second.
    override fun updateAddress(
        addressId: String,
        addressesPost: AddressesPost
    ): Observable<PostAddressesResponse> = addressV3Helper.updateAddress(addressId, addressesPost)
    //endregion

    //region = Still Want It Endpoints =
    fun postStillWantIt(swiPost: StillWantItPost): Observable<PostStillWantItResponse> =
        stillWantItV3Helper.postStillWantIt(swiPost)
    //endregion

    override fun getProduct(productId: String): Observable<GetProductResponse> = productsV3Helper.getProduct(productId)

    // Both this and getProductDetails below return GetProductResponse for a product id, but
    // through different helper methods. Keep them distinct unless the helper shows they are
    // equivalent.
    override suspend fun getProductV2(productId: String): ApiResponse<GetProductResponse> =
        productsV3Helper.getProductV2(productId)

    // Suspend product lookup backed by the helper's getProductDetails instead of getProductV2.
    override suspend fun getProductDetails(productId: String): ApiResponse<GetProductResponse> =
        productsV3Helper.getProductDetails(productId)

    // The DataLayer name refers to category navigation, but it delegates to the helper's plain
    // getCategories.
    override suspend fun getCategoriesForCatNav(): ApiResponse<GetCategoriesResponse> = categoriesBrandsHelper.getCategories()

    // Rx brand list from getBrands. getLiveBrands below is not just its suspend twin, since it
    // calls a different helper method.
    override fun getBrands(): Observable<GetBrandsResponse> = categoriesBrandsHelper.getBrands()

    // Suspend brand lookup backed by the helper's getLiveBrands. It shares GetBrandsResponse with
    // getBrands.
    override suspend fun getLiveBrands(): ApiResponse<GetBrandsResponse> = categoriesBrandsHelper.getLiveBrands()

    // Rx catalog product list. getCatalogProductsList below takes the same ProductsCatalogRequest
    // and is its suspend counterpart.
    override fun getProductsCatalogProductList(request: ProductsCatalogRequest): Observable<GetProductsCatalogResponse> =
        productsCatalogHelper.getProductsCatalogProductList(request)

    // Suspend counterpart of getProductsCatalogProductList.
    override suspend fun getCatalogProductsList(request: ProductsCatalogRequest): ApiResponse<GetProductsCatalogResponse> =
        productsCatalogHelper.getCatalogProductsList(request)

    // Rx catalog category lookup. getProductCategories below is its suspend counterpart with the
    // same request type.
    override fun getProductsCatalogCategories(request: ProductsCategoriesRequest): Observable<GetProductsCategoriesResponse> =
        productsCatalogHelper.getProductsCatalogCategories(request)

    // Suspend counterpart of getProductsCatalogCategories.
    override suspend fun getProductCategories(request: ProductsCategoriesRequest): ApiResponse<GetProductsCategoriesResponse> =
        productsCatalogHelper.getProductCategories(request)


    // The skus travel as one String, so a caller with several SKUs must join them in whatever
    // format the helper expects. zipCode is passed exactly as given.
    override suspend fun getEADInfo(zipCode: String, skus: String): ApiResponse<GetEADResponse> = eadHelper.getEADInfo(zipCode, skus)

    // Rx product group lookup. getProductGroupsV2 below takes the same GetProductGroupsRequest.
    override fun getProductGroups(request: GetProductGroupsRequest): Observable<GetProductGroupsResponse> =
        boutiquesHelper.getProductGroups(request)

    // Suspend counterpart of getProductGroups on the same boutiques helper.
    override suspend fun getProductGroupsV2(request: GetProductGroupsRequest): ApiResponse<GetProductGroupsResponse> =
        boutiquesHelper.getProductGroupsV2(request)

    // Rx similar-products lookup. getSimilarProductsV2 is the suspend twin.
    override fun getSimilarProducts(productId: String): Observable<GetSimilarProductsResponse> =
        productsV3Helper.getSimilarProducts(productId)

    // Suspend counterpart of getSimilarProducts.
    override suspend fun getSimilarProductsV2(productId: String): ApiResponse<GetSimilarProductsResponse> =
        productsV3Helper.getSimilarProductsV2(productId)

    // This is keyed by a businessId, not the productId that the neighbouring product calls use. It
    // exists only as an Rx call.
    override fun getUpsellProducts(businessId: String): Observable<GetProductsUpsellResponse> =
        productsV3Helper.getUpsellProducts(businessId)

    // Login is exposed only as an Rx call here. It goes through loginV3Helper, which
    // forgotPassword and the segment and experiment calls also use.
    override fun login(post: LoginPost): Observable<LoginResponse> = loginV3Helper.postLogin(post)

    // Declared without override, like postStillWantIt, so it is not part of DataLayer. Callers
    // must hold a DataManager reference, not a DataLayer, to reach it.
    fun register(post: RegisterPost): Observable<RegisterResponse> = registerV3Helper.postRegister(post)

    // Shares loginV3Helper with login instead of using a separate helper.
    override fun forgotPassword(post: ForgotPasswordPost): Observable<ForgotPasswordResponse> =
        loginV3Helper.forgotPassword(post)

    // Rx account fetch backed by the helper's account(). getAccountV2 below is the suspend form.
    override fun getAccount(): Observable<GetAccountResponse> = accountV3Helper.account()

    // Callers of the suspend account accessor get a deprecation warning from this annotation. The
    // Rx getAccount above carries no annotation.
    @Deprecated(
        message = "Replace this with the coroutines version",
        replaceWith = ReplaceWith("DataManager.getAccountV2()", "com.lanvolix.ruelala.data.DataManager.getAccountV2()")
    )
    override suspend fun getAccountV2(): ApiResponse<GetAccountResponse> = accountV3Helper.accountV2()

    // Account patches exist only as an Rx call and go to the same helper as getAccount.
    override fun patchAccount(patch: AccountPatch): Observable<PatchAccountResponse> =
        accountV3Helper.patchAccount(patch)

    // Order detail is served by cartV3Helper, not accountV3Helper. A change to order endpoints
    // belongs with the cart helper.
    override fun getOrderDetail(orderId: String): Observable<GetOrderDetailResponse> =
        cartV3Helper.getOrderDetail(orderId)

    /**
     * Calls add to cart
     * @param post
     */
    override fun addToCart(post: AddToCartPost): Observable<AddUpdateCartResponse> = cartV3Helper.postAddToCart(post)

    // Suspend counterpart of addToCart. It returns the same AddUpdateCartResponse that updateCart
    // produces.
    override suspend fun addToCartV2(post: AddToCartPost): ApiResponse<AddUpdateCartResponse> =
    cartV3Helper.postAddToCartV2(post)

    /**
     * Calls update cart
     * @param id
     * @param put
     */
    override fun updateCart(id: String, put: UpdateCartPut): Observable<AddUpdateCartResponse> =
        cartV3Helper.putUpdateCart(id, put)

    // Suspend counterpart of updateCart. The cart item id comes first and the UpdateCartPut body
    // second.
    override suspend fun updateCartV2(id: String, put: UpdateCartPut): ApiResponse<AddUpdateCartResponse> =
        cartV3Helper.putUpdateCartV2(id, put)

    /**
     * Calls remove cart item
     * @param id
     */
    override fun removeCartItem(id: String): Observable<RemoveCartItemResponse> =
        cartV3Helper.removeCartItem(id)

    // Suspend counterpart of removeCartItem, taking the same item id.
    override suspend fun removeCartItemV2(id: String): ApiResponse<RemoveCartItemResponse> =
        cartV3Helper.removeCartItemV2(id)

    /**
     * Calls get cart
     */
    override fun getCart(): Observable<GetCartResponse> =
        cartV3Helper.getCart()


    // Suspend cart fetch backed by the helper's cartV2.
    override suspend fun getCartV2(): ApiResponse<GetCartResponse> =
        cartV3Helper.cartV2()

    /**
     * Calls get cart item count
     */
    override fun getCartItemCount(): Observable<GetCartItemCountResponse> =
        cartV3Helper.getCartItemCount()

    /**
     * Calls delete cart
     */
    override fun deleteCart(): Observable<DeleteCartResponse> =
        cartV3Helper.deleteCart()

    // Suspend counterpart of deleteCart.
    override suspend fun deleteCartV2(): ApiResponse<DeleteCartResponse> =
        cartV3Helper.deleteCartV2()


    // Rx offer fetch. getOfferV2 below is the suspend twin.
    override fun getOffer(): Observable<GetOfferResponse> = cartV3Helper.getOffer()

    // Suspend offer fetch backed by the helper's offerV2.
    override suspend fun getOfferV2(): ApiResponse<GetOfferResponse> = cartV3Helper.offerV2()

    // Returns GetOfferResponse, the same type getOffer yields, so callers receive offer data back
    // from the update itself.
    override suspend fun putOffer(offerPut: UpdateOfferPut): ApiResponse<GetOfferResponse> =
        cartV3Helper.putUpdateOffer(offerPut)

    // Standard order placement. The overload below is picked at compile time when the argument is
    // a GooglePayOrderPost.
    override suspend fun postOrder(orderPost: OrderPost): ApiResponse<PostOrderResponse> =
        cartV3Helper.postOrder(orderPost)

    // Google Pay orders share the postOrder name but go to the helper's separate
    // postGooglePayOrder, returning the same PostOrderResponse.
    override suspend fun postOrder(orderPost: GooglePayOrderPost): ApiResponse<PostOrderResponse> =
        cartV3Helper.postGooglePayOrder(orderPost)

    // The consent calls identify the app by a Long id. The post and the delete below both return
    // GetDataPrivacyResponse.
    override suspend fun postDataPrivacyConsent(rue1AppId: Long): ApiResponse<GetDataPrivacyResponse> =
        dataPrivacyHelper.postDataPrivacyConsent(rue1AppId)

    // Removal counterpart of postDataPrivacyConsent, taking the same id.
    override suspend fun deleteDataPrivacyConsent(rue1AppId: Long): ApiResponse<GetDataPrivacyResponse> =
        dataPrivacyHelper.deleteDataPrivacyConsent(rue1AppId)

    // Order history also goes through cartV3Helper, with paging or filter values carried in
    // OrderHistoryRequest.
    override fun getOrderHistory(request: OrderHistoryRequest): Observable<GetOrderHistoryResponse> =
        cartV3Helper.getOrderHistory(request)

    // userSegments is a single String passed as given. getSiteSortedSections below takes the same
    // input.
    override suspend fun getSiteSections(userSegments: String): ApiResponse<GetSiteSectionResponse> =
        boutiquesHelper.getSiteSections(userSegments)

    // Same input and response type as getSiteSections, but it calls the helper's sorted variant.
    override suspend fun getSiteSortedSections(userSegments: String): ApiResponse<GetSiteSectionResponse> =
        boutiquesHelper.getSiteSortedSections(userSegments)

    // The caller's HashMap is handed to the helper as is. Any copying or encoding of the query
    // parameters happens there, not here.
    override fun getSwitches(queryParams: HashMap<String, String>): Observable<GetSwitchesResponse> =
        settingsHelper.getSwitches(queryParams)

    /**
     * Calls get mobile segments
     */
    override fun getMobileSegments(): Observable<GetMobileSegmentsResponse> =
        loginV3Helper.getMobileSegments()

    /**
     * Calls get experiments
     * @param id
     */
    override fun getExperiments(id: Long?): Observable<GetExperimentsResponse> =
        loginV3Helper.getExperiments(id)

    /**
     * Ping geolocation
     */
    override fun pingGeolocation(): Observable<Result<Void>> =
        locationHelper.pingGeolocation()

    /**
     * Calls get countries
     */
    override fun getCountries(): Observable<GetCountriesResponse> =
        borderfreeHelper.getCountries()

    /**
     * Calls get currencies
     */
    override fun getCurrencies(): Observable<GetCurrenciesResponse> =
        borderfreeHelper.getCurrencies()

    /**
     * Calls get fx rate
     */
    override fun getFxRate(currencyCode: String): Observable<GetFxRateResponse> =
        borderfreeHelper.getFxRate(currencyCode)

    /**
     * Calls post checkout request
     */
    override fun postBorderfreeCheckoutData(postData: BorderfreeCheckoutPost): Observable<PostBorderfreeCheckoutResponse> =
        borderfreeHelper.postCheckoutRequest(postData)

    /**
     * Calls post checkout request V2
     */
    override suspend fun postBorderfreeCheckoutDataV2(postData: BorderfreeCheckoutPost): ApiResponse<PostBorderfreeCheckoutResponse> =
        borderfreeHelper.postCheckoutRequestV2(postData)

    /**
     * Calls get suggestions
     *
     * @param searchTerms
     */
    override suspend fun getSuggestions(searchTerms: String): ApiResponse<GetSuggestionsResponse> =
        searchHelper.getSuggestions(searchTerms)

    /**
     * Calls get shopped products
     */
    override suspend fun getShoppedProducts(productId: String): ApiResponse<GetShoppedProductsResponse> =
        productsV3Helper.getShoppedProducts(productId)

    // The Afterpay data comes from the payments helper, not a separate helper.
    override suspend fun getAfterpayPaymentData(): ApiResponse<GetAfterpayPaymentResponse> =
        paymentsV3Helper.afterpayPaymentData()

    // Returns Retrofit's raw Response instead of ApiResponse. The caller must check isSuccessful
    // itself and close the ResponseBody to release the underlying OkHttp connection.
    override suspend fun getPDF(url: String): Response<ResponseBody> = returnsHelper.getPDF(url)

    // Only this method derives an argument itself instead of passing caller input through.
    override fun getInternationalInformation(): Observable<GetInternationalInformationResponse> {
        // The file name is rebuilt on every call from the shared RequestStore app name, so a later
        // change to that name is picked up. For example, an app name of "Shop" gives
        // "shop_output.json". Kotlin's lowercase() ignores the device locale, so the result does
        // not vary by region.
        val endPoint = "${RequestStore.getInstance().appName.lowercase()}_output.json"
        // The computed file name is the only argument the ESW helper receives.
        return eswHelper.getInternationalInformation(endPoint)
    }

    // International checkout posts through cartV3Helper, not eswHelper. Only the information
    // lookup above uses the ESW helper.
    override suspend fun postInternationalCheckout(request: InternationalCheckoutPost): ApiResponse<PostInternationalCheckoutResponse> =
        cartV3Helper.postInternationalOrder(request)
}
