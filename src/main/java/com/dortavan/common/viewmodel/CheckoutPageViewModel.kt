/*
 * Runs a checkout screen. It loads the cart, then the offer, then the member's addresses and
 * payment methods, and folds all of it into one CheckoutUIData value. It places orders with a
 * Braintree payment method, Google Pay or Afterpay. Results reach the UI only through LiveData
 * fields, each exposed read-only by a getter at the end of the class. Most network work runs in
 * viewModelScope coroutines launched with errorHandler. The shared state (currentOffer,
 * currentCart, selectedPaymentMethod, selectedShippingAddress and the AddressStatus, PaymentStatus
 * and PlaceOrderState values) is read by refreshCheckoutUIData, so each step that changes it calls
 * that method afterwards. Several steps are handed to callback and action functions that take this
 * view model as an argument.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.GooglePayCardNonce
import com.lornelio.ruelala.core.constant.NetworkConstants
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.model.UserModel
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.analytics.RiskifiedSessionManager
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.afterpay.AfterpayPaymentData
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.model.cart.Cart
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.LoadedGooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.offer.containsSku
import com.lanvolix.ruelala.data.model.offer.getSpecificShipmentItem
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.offer.ShippingMethod
import com.lanvolix.ruelala.data.model.order.CompletedOrder
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.model.payments.CardNoncePost
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.remote.post.AddToCartPost
import com.lanvolix.ruelala.data.remote.post.AddToCartPostContext
import com.lanvolix.ruelala.data.remote.post.GooglePayOrderPost
import com.lanvolix.ruelala.data.remote.post.OrderPost
import com.lanvolix.ruelala.data.remote.post.ShipMethodUpdate
import com.lanvolix.ruelala.data.remote.post.UpdateOfferPut
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.PostOrderResponse
import com.lanvolix.ruelala.data.store.Store
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.event.PaymentMethodSelectedEvent
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign
import com.dortavan.common.lib.evergage.campaigns.CartDomesticCheckoutCampaign
import com.dortavan.common.lib.evergage.campaigns.CartInternationalCheckoutCampaign
import com.dortavan.common.pages.views.AddAddressType
import com.dortavan.common.util.GooglePaySupport
import com.dortavan.common.util.isShippingUpsellEnabled

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class CheckoutPageViewModel(

    // DEPENDENCIES
    internal val dataManager: DataLayer,
    private val performanceTracker: PerformanceTracker,
    private val paymentState: PaymentSupportState,
    internal val store: Store,
    private val discoverySession: DiscoverySession?,
    private val member: Member?,
    private val campaigns: ArrayList<CartCheckoutCampaign> = arrayListOf(
        CartDomesticCheckoutCampaign(),
        CartInternationalCheckoutCampaign()
    )
) : ViewModel() {

    // UI observables & listeners
    private val showLoading = MutableLiveData<Boolean>()
    /**
     * Emits only on change, through postShowCartLayout. It becomes false when the cart is empty or
     * the offer call fails with code 4040, and true after an offer loads.
     */
    private val showCartLayout = MutableLiveData<Boolean>()
    /**
     * Carries clearCart = false on the first client error from the offer call, and clearCart =
     * true once clearCart has deleted the cart after the next consecutive one.
     */
    private val cartExpiredError = MutableLiveData<CartExpirationError>()
    /**
     * Every screen change this view model asks for is posted here as a NavigateTo value. It is
     * internal, so code in the same module can post to it as well.
     */
    internal val navigation = MutableLiveData<NavigateTo>()
    /**
     * Set only by handlePostOrderResponse when an order succeeds.
     */
    private val orderResult = MutableLiveData<CompletedOrder>()
    /**
     * Receives failures from the cart, offer, product, add, remove, order and Afterpay requests.
     * Address and payment-method lookups fail silently, and the CVV update reports through
     * cvvValidationError instead.
     */
    internal val checkoutServerError = MutableLiveData<CheckoutServerError>()
    /**
     * Holds the cart response's messages joined into one string. It is set only when that string
     * is not empty.
     */
    private val checkoutMessage = MutableLiveData<CheckoutMessage>()
    /**
     * Always replaced as a whole by refreshCheckoutUIData and never patched field by field.
     */
    private val checkoutUIData = MutableLiveData<CheckoutUIData>()
    internal val analyticsEvents = MutableLiveData<CheckoutAnalyticsEvent>()
    /**
     * Shared by the coroutines launched here, so failures thrown inside them go to
     * CheckoutPageViewModelExceptionHandler.
     */
    protected val errorHandler: CoroutineExceptionHandler =
        CheckoutPageViewModelExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Counts offer fetches that fail in a row with NetworkConstants.CLIENT_ERROR. A successful
     * offer resets it to 0. The first failure reports an expired cart and the second clears the
     * cart (see fetchOfferDetails).
     */
    private var consecutiveBadCartErrorCount = 0

    // cart and offer
    var currentOffer: Offer? = null
        private set
    /**
     * The last cart whose response had data. In this class it only feeds the boutique closing
     * times.
     */
    protected var currentCart: Cart? = null

    // payment info
    var selectedPaymentMethod: PaymentMethod? = null
        /**
         * Written by the payment loads, updatePaymentMethod, the Google Pay nonce handler and the
         * CVV update. completeOrder dispatches on its runtime type.
         */
        internal set

    /**
     * refresh consumes this flag once: it posts a Google Pay selection and clears the flag. It
     * does so only when Google Pay is supported, its check is complete, and it is enabled and
     * ready.
     */
    var isBuyingWithPDPGooglePay = false
        private set

    /**
     * Attached to an order only when the selected card type is PAYPAL.
     */
    private var deviceData: String? = null

    // shipping info
    internal var selectedShippingAddress: Address? = null

    // CVV
    var cardCVV = ""
        /**
         * Raw text typed by the user. It is cleared together with cvvValidationError whenever
         * payment methods are reloaded or a new method is picked.
         */
        private set
    /**
     * The setter calls refreshCheckoutUIData, so any assignment, including the reset to null,
     * re-renders the page at once.
     */
    private var cvvValidationError: CvvValidationError? = null
        set(value) {
            field = value
            refreshCheckoutUIData()
        }

    // ESW
    lateinit var billingCurrency : CurrencyModel
        /**
         * These three lateinit fields are assigned in init, so reading them never throws
         * UninitializedPropertyAccessException. Subclasses may replace them through the protected
         * setters.
         */
        protected set
    lateinit var shippingCountry: Country
        protected set
    lateinit var internationalInformation: InternationalInformation
        protected set

    // returns true if the current screen is being navigated from a state where the
    // cart state (items/metadata) may have been altered BEYOND the view model's control
    private var isCartStateWasUpdatedPriorToCheckoutTransition = false

    // set while the payment method is being edited, so that the next refresh() skips
    // reloading the cart
    private var isEditingPaymentMethod = false

    // User status and flags /////////////////////////////////////////////////////////////////////

    private val showChangeCountryButton
        get() = !BaseApplication.instance.isShippingInternational
                && BaseApplication.isInternational
                && BaseApplication.instance.isBorderfreeEnabled

    // Status of operations that affect our UI ///////////////////////////////////////////////////

    // mutated any time that the initial retrieval of AddressList changes
    internal var shippingAddressStatus: AddressStatus = AddressStatus.NotRetrieved

    // mutated any time that the initial retrieval of PaymentMethods changes
    internal var paymentMethodStatus: PaymentStatus = PaymentStatus.NotRetrieved

    // mutated any time that a postOrder call changes
    private var placeOrderState: PlaceOrderState = PlaceOrderState.NotYetStarted

    /**
     * Copies the shipping country, billing currency and international information from the
     * application caches at construction. Later country changes are picked up by
     * handleShippingCountryAndBillingCurrencyChangedIfRequired.
     */
    init {
        val borderFreeCache = BaseApplication.instance.borderFreeCache
        val internationalCache = BaseApplication.instance.internationalCache

        if (ESW().isSwitchEnabled) {
            internationalInformation = internationalCache.internationalInformation
            shippingCountry = borderFreeCache.country
            billingCurrency = borderFreeCache.currency
        } else {
            val latestBorderFreeCache = BaseApplication.instance.borderFreeCache
            shippingCountry = latestBorderFreeCache.country
            billingCurrency = latestBorderFreeCache.currency
            internationalInformation = internationalCache.internationalInformation
        }
    }

    // LIFECYCLE

    /**
     * NOTE: [placeOrderState] must be checked before running any actions to prevent modifications to the cart whilst an order is in progress.
     */
    fun refresh() {
        // The flag makes exactly one refresh after editPaymentMethod a no-op: that refresh neither
        // reloads the cart nor applies the PDP Google Pay selection. The refresh after it runs
        // normally.
        if (isEditingPaymentMethod) {
            // reset and bail
            isEditingPaymentMethod = false

        } else {

            // While an order is being posted the cart must stay untouched. The reload is skipped,
            // but the PDP Google Pay check below still runs.
            if (placeOrderState != PlaceOrderState.InProgress) {
                refreshCart()
                isCartStateWasUpdatedPriorToCheckoutTransition = false
            }

            if (isBuyingWithPDPGooglePay && paymentState.isGooglePaySupported && paymentState.isGooglePayCheckComplete && paymentState.isGooglePayEnabledAndReady) {

                // select Google Pay as the payment method when the purchase was started from the PDP with Google Pay
                EventManager.post(PaymentMethodSelectedEvent(GooglePaySupport.newGooglePayPaymentMethod(null)))
                isBuyingWithPDPGooglePay = false

            }
        }
    }

    /**
     * Returns the launched Job. fetchCart runs the callback from refreshCartCallback only when the
     * cart has items, so that callback never runs for an empty cart.
     */
    fun refreshCart() = viewModelScope.launch(errorHandler) {
        fetchCart(refreshCartCallback(this@CheckoutPageViewModel))
    }

    // UI DATA

    // generates the data needed to populate the UI, either from fresh data, or cached
    // data from a prior call to this method
    internal fun refreshCheckoutUIData() {

        // The shipping upsell and the checkout campaigns never show together. With upsell enabled
        // no campaign is used; otherwise the first visible campaign in list order wins, which by
        // default is the domestic one before the international one.
        val activeCampaign = if (!isShippingUpsellEnabled)
            campaigns.find { it.isVisible() }
        else
            null

        // Before any offer has loaded, the UI still gets a value, built from empty shipments and
        // null offer data.
        val shipments = currentOffer?.shipments ?: emptyList()
        val showChangeCountryButton = showChangeCountryButton
        val boutiqueClosingTimes = buildBoutiquesClosingTime()
        val shippingUpsellData = ShippingUpSellUIData.build(currentOffer, member)
        val shippingBannerData = ShippingBannerUIData.build(currentOffer, activeCampaign, member)
        val asteriskData = AsteriskUIData.build(currentOffer, activeCampaign, member)
        val shippingAddressData =
            ShippingAddressUIData.build(shippingAddressStatus, selectedShippingAddress)
        val paymentMethodData = PaymentMethodUIData.build(
            paymentMethodStatus,
            selectedPaymentMethod,
            currentOffer?.afterpay,
            CvvVerificationData.build(cardCVV, cvvValidationError)
        )
        val summaryData =
            SummaryUIData.build(currentOffer, BaseApplication.instance.isShippingInternational)

        val placeOrderButtonData = PlaceOrderButtonUIData.build(
            currentOffer,
            paymentMethodStatus,
            BaseApplication.instance.isShippingInternational,
            selectedPaymentMethod,
            shippingAddressStatus
        )

        // LiveData.value may only be assigned on the main thread, so every caller of this method
        // must be on it.
        checkoutUIData.value = CheckoutUIData(
            shipments = shipments,
            cartCheckoutCampaign = activeCampaign,
            showChangeCountryButton = showChangeCountryButton,
            boutiquesClosingTime = boutiqueClosingTimes,
            shippingUpSellUIData = shippingUpsellData,
            shippingBannerUIData = shippingBannerData,
            asteriskUIData = asteriskData,
            shippingAddressUIData = shippingAddressData,
            paymentMethodUIData = paymentMethodData,
            summaryUIData = summaryData,
            placeOrderButtonUIData = placeOrderButtonData
        )

        performanceTracker.logElapsedTime(null)
    }

    /**
     * Maps each cart item's boutique business id to its closing time. When two items share a
     * boutique the later one wins: items (B1, 100) then (B1, 200) give {B1=200}. The map is empty
     * when no cart has loaded.
     */
    private fun buildBoutiquesClosingTime(): Map<String, Long> {
        val boutiqueClosingTimes = HashMap<String, Long>()

        currentCart?.items?.forEach {
            boutiqueClosingTimes[it.boutiqueBusinessId] = it.boutiqueClosingTime
        }

        return boutiqueClosingTimes
    }

    // CART

    private suspend fun fetchCart(onSuccess: suspend () -> Unit) {
        // Loading is switched off here only on the empty-cart and failure paths. On the non-empty
        // path, onSuccess is left to end it.
        postLoadingStatus(true)

        val apiResponse = dataManager.getCartV2()

        when (apiResponse) {
            is ApiResponse.Success -> {
                // Only a response with data replaces currentCart and updates the member's cart
                // count.
                if (apiResponse.value.hasData()) {
                    currentCart = apiResponse.value.data
                    member?.getCart()?.cartCount = apiResponse.value.data.quantity
                }

                // we have items in our cart, so call onSuccess action
                if (apiResponse.value.data.items.isNotEmpty()) {
                    // onSuccess is suspend, so it runs to completion before the messages below are
                    // posted.
                    onSuccess()
                } else {
                    // An empty cart hides the cart layout and ends both the loading state and the
                    // timing.
                    postShowCartLayout(false)
                    postLoadingStatus(false)
                    performanceTracker.logElapsedTime(null)
                }

                // we also have messages, so post them
                if (apiResponse.value.messagesAsString().isNotEmpty()) {
                    checkoutMessage.value =
                        CheckoutMessage(apiResponse.value.messagesAsString())
                }
            }

            is ApiResponse.Failure -> {
                postLoadingStatus(false)
                checkoutServerError.value =
                    CheckoutServerError(apiResponse.exception, apiResponse.errorResponse)
            }
        }
    }

    /**
     * Stores the offer. On a first load it then fetches addresses and payment methods in sequence,
     * each step re-rendering, and finally re-renders once more and shows the cart layout. Failures
     * are sorted by the first error code: 4040 hides the cart layout,
     * NetworkConstants.CLIENT_ERROR follows the expired-cart path, and other codes or errorless
     * failures go to checkoutServerError.
     */
    internal suspend fun fetchOfferDetails() {

        // Order flow : offer -> address/payments -> refresh UI

        postLoadingStatus(true)
        // step #1: fetch the offer to get shipping info/item prices/summary
        val apiResponse = dataManager.getOfferV2()

        when (apiResponse) {
            is ApiResponse.Success -> {

                // A successful offer ends any run of client errors, so a later single client error
                // counts as the first again.
                consecutiveBadCartErrorCount = 0
                currentOffer = apiResponse.value.data

                // eventually calls refreshCheckoutUIData()
                if (shippingAddressStatus == AddressStatus.NotRetrieved) {
                    getAddressesIfRequired()
                }

                // eventually calls refreshCheckoutUIData()
                if (paymentMethodStatus == PaymentStatus.NotRetrieved) {
                    getPaymentMethodsPreferred()
                }

                // Runs only after both suspend loads above have finished. A status already set by
                // an earlier load is kept and not fetched again.
                refreshCheckoutUIData()
                postShowCartLayout(true)
                postLoadingStatus(false)
            }

            is ApiResponse.Failure -> {
                when {
                    apiResponse.errorResponse?.hasAtLeastOneError() == true -> {
                        // Only the first error in the list decides the branch; any others are
                        // ignored.
                        when(apiResponse.errorResponse?.errors?.get(0)?.code) {
                            4040 -> {
                                postShowCartLayout(false)
                                postLoadingStatus(false)
                            }
                            NetworkConstants.CLIENT_ERROR -> {
                                // Example: the first failure raises the count from 0 to 1, which
                                // is not > 1, so CartExpirationError(clearCart = false) is posted.
                                // A second failure in a row makes it 2, and the cart is deleted
                                // through clearCart.
                                consecutiveBadCartErrorCount++
                                if (consecutiveBadCartErrorCount > 1) {
                                    // clearCart posts its own CartExpirationError(clearCart =
                                    // true) on success, or a server error on failure.
                                    clearCart()
                                    postLoadingStatus(false)
                                } else {
                                    cartExpiredError.value =
                                        CartExpirationError(clearCart = false)
                                    postLoadingStatus(false)
                                }
                            }
                            else -> {
                                checkoutServerError.value =
                                    CheckoutServerError(
                                        null,
                                        apiResponse.errorResponse
                                    )
                                postLoadingStatus(false)
                            }
                        }
                    }
                    else -> {
                        // A failure without an error list, such as a network exception, is passed
                        // on with its exception.
                        checkoutServerError.value = CheckoutServerError(
                            apiResponse.exception, apiResponse.errorResponse
                        )

                        postLoadingStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Deletes the server cart and, on success, empties the member's local cart before telling the
     * UI that the cart was cleared.
     */
    private suspend fun clearCart() {
        postLoadingStatus(true)

        val apiResponse = dataManager.deleteCartV2()

        when (apiResponse) {
            is ApiResponse.Success -> {
                member?.clearCart()
                cartExpiredError.value = CartExpirationError(clearCart = true)
                postLoadingStatus(false)
            }

            is ApiResponse.Failure -> {
                postLoadingStatus(false)
                checkoutServerError.value =
                    CheckoutServerError(apiResponse.exception, apiResponse.errorResponse)
            }
        }
    }

    // ADDRESS

    private suspend fun getAddressesIfRequired() {
        // A member whose address list is already loaded skips the network; everyone else goes
        // through the preferred-address lookup.
        if (member?.isAddressesRetrieved == true) {
            setAddress()

        } else {
            getPreferredAddresses()
        }
    }

    internal suspend fun getPreferredAddresses() {
        // With no member, or with the preferred address already fetched, the existing address list
        // is used as is.
        if (member == null || member.isPreferredAddressRetrieved) {
            setAddress()
        } else {
            when (val apiResponse = dataManager.getAddressPreferredV2()) {
                is ApiResponse.Success -> {
                    if (apiResponse.value.hasData()) {
                        // Stores the preferred address on the member before setAddress reads
                        // member.addressList.
                        member.setPreferredAddress(apiResponse.value.data)
                    }
                    setAddress()
                }
                is ApiResponse.Failure -> {
                    // A failed lookup is not reported. setAddress still runs with whatever list
                    // the member holds, so the UI always gets an address status.
                    setAddress()
                }
            }
        }
    }

    /**
     * Derives shippingAddressStatus and selectedShippingAddress from member.addressList. An empty
     * list gives NoAddresses, and a single entry is selected outright. Several entries select the
     * first with preferred == true, or end in NoAddressSelected. A null member or null list also
     * ends in NoAddressSelected, because neither of the first two checks matches.
     */
    private fun setAddress() {
        if (member?.addressList?.isEmpty() == true) {
            shippingAddressStatus = AddressStatus.NoAddresses
            selectedShippingAddress = null

        } else if (member?.addressList?.size == 1) {
            shippingAddressStatus = AddressStatus.AddressSelected
            selectedShippingAddress = member.addressList?.get(0)

            // The offer's addressId is compared as a string. When the only address differs, a PUT
            // in its own coroutine moves the offer to it and re-renders on return. Example: id
            // "12" against offer addressId 7 sends addressId "12".
            if (selectedShippingAddress?.id != null && selectedShippingAddress?.id != currentOffer?.addressId.toString()) {
                val offer = UpdateOfferPut()
                offer.addressId = selectedShippingAddress?.id
                updateOfferDetails(offer)
            }

        } else {
            var isPreferredAddressAvail = false

            // When no address is marked preferred, selectedShippingAddress keeps its earlier
            // value; only the status changes.
            member?.addressList?.let { list ->
                for (address in list) {
                    if (address.preferred == true) {
                        selectedShippingAddress = address
                        shippingAddressStatus = AddressStatus.AddressSelected
                        isPreferredAddressAvail = true
                        break
                    }
                }
            }

            if (!isPreferredAddressAvail) {
                shippingAddressStatus = AddressStatus.NoAddressSelected
            }
        }

        refreshCheckoutUIData()
    }

    // PAYMENTS

    private suspend fun getPaymentMethodsPreferred(onCompletion: (() -> Unit)? = null) {
        // Only the member's preferred payment method is fetched, so processPaymentsResponse gets a
        // list of zero or one entry on this path.
        postLoadingStatus(true)

        when (val apiResponse = dataManager.getPaymentPreferredV2()) {
            is ApiResponse.Success -> {
                // A success without data skips processPaymentsResponse and leaves
                // paymentMethodStatus unchanged. On a first load it stays NotRetrieved, so the
                // next fetchOfferDetails asks again.
                if (apiResponse.value.hasData()) {
                    processPaymentsResponse(arrayListOf(apiResponse.value.data))
                }
                postLoadingStatus(false)
                onCompletion?.invoke()
            }

            is ApiResponse.Failure -> {
                // A failure is treated as an empty list, so the Google Pay and PayPal rules can
                // still pick a status.
                processPaymentsResponse(emptyList())
                postLoadingStatus(false)
                onCompletion?.invoke()
            }
        }

    }

    // fetches all available payment methods and keeps the selected Braintree payment method up to date
    internal suspend fun getPaymentMethods(onCompletion: (() -> Unit)? = null) {
        postLoadingStatus(true)

        when (val apiResponse = dataManager.getPaymentMethods()) {
            is ApiResponse.Success -> {
                if (apiResponse.value.hasData()) {
                    // Ensuring that the latest list associated with currentPaymentMethod is set

                    val braintreePaymentMethod = selectedPaymentMethod

                    // Only a selected Braintree method is refreshed, by swapping in the server's
                    // entry with the same id. This method neither changes paymentMethodStatus nor
                    // re-renders.
                    if (braintreePaymentMethod is BraintreePaymentMethod) {
                        val selectedPayment =
                            apiResponse.value.data.find { paymentMethod -> paymentMethod.id == braintreePaymentMethod.id }

                        if (selectedPayment != null) {
                            selectedPaymentMethod = selectedPayment
                        }
                    }
                }

                postLoadingStatus(false)
                onCompletion?.invoke()
            }
            is ApiResponse.Failure -> {
                postLoadingStatus(false)
                onCompletion?.invoke()
            }
        }
    }

    /**
     * Picks the selection and paymentMethodStatus; branches are tried in order. First, Google Pay
     * when it is supported and preferred, or when the list is empty and Google Pay is ready. Then
     * an empty list without PayPal gives NoPaymentMethods, and a single entry is selected. An
     * empty list with PayPal gives NoPaymentMethodSelected. Otherwise the first preferred entry
     * wins. Example: empty list, Google Pay not ready, PayPal enabled gives
     * NoPaymentMethodSelected.
     */
    private fun processPaymentsResponse(payments: List<BraintreePaymentMethod>) {
        // Drops any CVV typed for the previous method. Clearing cvvValidationError already
        // re-renders once before the final refresh below.
        resetCvvPreviousData()
        // Copied into a PaymentMethod list so that selectedPaymentMethod, which has the wider
        // type, can be assigned from it.
        val paymentList: MutableList<PaymentMethod> = ArrayList(payments)

        if ((paymentState.isGooglePaySupported && GooglePaySupport.isGooglePayPreferredPaymentMethod())
            || (paymentList.isEmpty() && paymentState.isGooglePayEnabledAndReady)
        ) {
            selectedPaymentMethod = GooglePaySupport.newGooglePayPaymentMethod(null)
            paymentMethodStatus = PaymentStatus.PaymentMethodSelected

        } else if (paymentList.isEmpty() && !store.isPayPalEnabled) {
            paymentMethodStatus = PaymentStatus.NoPaymentMethods
            selectedPaymentMethod = null

        } else if (paymentList.size == 1) {
            paymentMethodStatus = PaymentStatus.PaymentMethodSelected
            selectedPaymentMethod = paymentList[0]

        } else if (paymentList.isEmpty() && store.isPayPalEnabled) {
            // Unlike the NoPaymentMethods branch, this one does not clear selectedPaymentMethod.
            paymentMethodStatus = PaymentStatus.NoPaymentMethodSelected

        } else {
            var isPreferredPaymentMethodAvail = false

            for (payment in paymentList) {
                if (payment.isPreferred) {
                    selectedPaymentMethod = payment
                    paymentMethodStatus = PaymentStatus.PaymentMethodSelected
                    isPreferredPaymentMethodAvail = true
                    break
                }
            }

            if (!isPreferredPaymentMethodAvail) {
                paymentMethodStatus = PaymentStatus.NoPaymentMethodSelected
            }
        }

        refreshCheckoutUIData()
    }

    // CART ITEMS

    fun changeShippingItemQuantity(shipmentItem: ShipmentItem) =
        viewModelScope.launch(errorHandler) {
            // Both item actions first make sure product details are available, then hand the
            // product to a callback built for that shipment item.
            fetchProduct(shipmentItem, changeShippingItemQuantityCallback(this@CheckoutPageViewModel, shipmentItem))
        }

    fun shippingItemSelected(shipmentItem: ShipmentItem) = viewModelScope.launch(errorHandler) {
        fetchProduct(shipmentItem,
            shippingItemSelectedCallback(this@CheckoutPageViewModel, shipmentItem))
    }

    /**
     * A cached product already marked isUpdatedWithDetails is used without a request and without
     * toggling loading. Otherwise the product is fetched, marked and cached, so the next call for
     * the same productContextId hits the cache. On failure onSuccess is never called.
     */
    private suspend fun fetchProduct(
        shipmentItem: ShipmentItem,
        onSuccess: suspend (RGGProduct) -> Unit
    ) {
        val productFromCache =
            store.getProductFromCache(shipmentItem.productContextId)

        if (productFromCache?.isUpdatedWithDetails == true) {
            onSuccess(productFromCache)
        } else {
            postLoadingStatus(true)

            val apiResponse = dataManager.getProductV2(shipmentItem.productContextId)

            when (apiResponse) {
                is ApiResponse.Success -> {
                    postLoadingStatus(false)
                    val product = apiResponse.value.data
                    // Marking the product before caching it is what lets the cache check above
                    // succeed next time.
                    product.isUpdatedWithDetails = true
                    store.addProductToCache(product)
                    onSuccess(product)
                }

                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    checkoutServerError.value =
                        CheckoutServerError(apiResponse.exception, apiResponse.errorResponse)
                }
            }
        }
    }

    /**
     * Loading is not toggled here. refreshCart launches a separate coroutine, so the ItemRemoved
     * event is posted before the reload finishes.
     */
    fun removeCartItem(shipmentItem: ShipmentItem) = viewModelScope.launch(errorHandler) {
        when (val apiResponse = dataManager.removeCartItemV2(shipmentItem.skuContextId)) {
            is ApiResponse.Success -> {
                refreshCart()
                analyticsEvents.value = CheckoutAnalyticsEvent.ItemRemoved(shipmentItem)
            }

            is ApiResponse.Failure -> {
                checkoutServerError.value =
                    CheckoutServerError(apiResponse.exception, apiResponse.errorResponse)
            }
        }
    }

    fun updateCartItemQuantity(shipmentItem: ShipmentItem, quantity: Int) =
        viewModelScope.launch(errorHandler) {
            updateCartItemQuantityAction(shipmentItem, quantity, this@CheckoutPageViewModel)
        }

    /**
     * Toggles the offer's shipping upsell item: an upsell sku already in the cart is removed,
     * otherwise one unit is added. The analytics event records false for a removal and true for an
     * add.
     */
    fun updateShippingUpsellInCart(): Job = viewModelScope.launch(errorHandler) {
        val isInCart = currentOffer?.allItems()
            ?.containsSku(currentOffer?.shippingUpsell?.skuContextId ?: "") ?: false

        if (isInCart) {
            currentOffer?.allItems()?.let { allItems ->
                val item = allItems.getSpecificShipmentItem(
                    currentOffer?.shippingUpsell?.skuContextId ?: ""
                )
                // removeCartItem launches its own coroutine, so the ShippingUpSellTracked(false)
                // event below is posted before the removal request completes.
                item?.let { shipmentItem ->
                    removeCartItem(shipmentItem)
                }
            }

            analyticsEvents.value = CheckoutAnalyticsEvent.ShippingUpSellTracked(false)
        } else {
            val skuContextId = currentOffer?.shippingUpsell?.skuContextId

            skuContextId?.let { skuContextIdValue ->

                val postContext = AddToCartPostContext()
                // Discovery session and list state ids are attached only when a session was
                // supplied.
                discoverySession?.let {
                    postContext.discoverySessionId = it.discoverySessionId
                    postContext.listStateId = it.listStateId
                }

                val postItem = AddToCartPost(1, skuContextIdValue, postContext)

                postLoadingStatus(true)

                when (val apiResponse = dataManager.addToCartV2(postItem)) {
                    is ApiResponse.Success -> {
                        // refreshCart launches a separate coroutine and returns at once.
                        refreshCart()
                    }

                    is ApiResponse.Failure -> {
                        checkoutServerError.value = CheckoutServerError(
                            apiResponse.exception, apiResponse.errorResponse
                        )
                    }
                }

                postLoadingStatus(false)
            }

            analyticsEvents.value = CheckoutAnalyticsEvent.ShippingUpSellTracked(true)
        }
    }

    // UI ACTIONS

    fun updateIsCartStateWasUpdatedPriorToCheckoutTransition(value: Boolean) {
        isCartStateWasUpdatedPriorToCheckoutTransition = value
    }

    fun updateIsBuyingWithPDPGooglePay(value: Boolean) {
        isBuyingWithPDPGooglePay = value
    }


    /**
     * With no addresses the user is sent to add one. Otherwise the address page opens on the
     * member's address whose key matches the offer's addressId as a string, or with no address
     * when no offer has loaded.
     */
    fun editShippingAddress() {

        if (shippingAddressStatus is AddressStatus.NoAddresses) {
            navigation.value = NavigateTo.AddShippingAddressPage(AddAddressType.CHECKOUT)

        } else {
            // attempt to get the selected address ID from the offer object
            val offer = currentOffer

            // If getAddresses returns null, nothing is navigated.
            if (offer != null) {
                // use the ID to get the correct address
                member?.getAddresses()?.let { addresses ->
                    navigation.value = NavigateTo.ShippingAddressPage(addresses[offer.addressId.toString()])
                }
            } else {
                // no offer, so open the page without an address
                navigation.value = NavigateTo.ShippingAddressPage()
            }
        }
    }

    /**
     * A shipping method can be chosen only once an address is selected. No addresses leads to the
     * add-address page in edit-shipping-method mode, and an unselected address leads to a dialog.
     */
    fun editSippingMethod(shipment: Shipment) {
        if (shippingAddressStatus == AddressStatus.NoAddresses) {
            navigation.value = NavigateTo.AddShippingAddressPage(AddAddressType.CHECKOUT_EDIT_SHIPPING_METHOD)
        } else if (shippingAddressStatus == AddressStatus.NoAddressSelected) {
            navigation.value = NavigateTo.NoShippingAddressDialog
        } else {
            // True only when the offer has a shipping upsell whose sku is among the offer's items.
            // No offer or no upsell gives false.
            val isShippingUpSellOn = currentOffer?.shippingUpsell?.let { shippingUpsell ->
                currentOffer?.allItems()
                    ?.containsSku(currentOffer?.shippingUpsell?.skuContextId ?: "") ?: false
            } ?: false

            navigation.value = NavigateTo.SelectShippingMethodPage(shipment, isShippingUpSellOn)
        }
    }

    fun editPaymentMethod() {
        // the next refresh() skips reloading the cart while the payment information is edited
        isEditingPaymentMethod = true
        // With no methods at all, the add page opens directly with the shipping address. Otherwise
        // the chooser receives the current method, the offer and the address.
        if (paymentMethodStatus == PaymentStatus.NoPaymentMethods) {
            navigation.value = NavigateTo.AddPaymentMethodPage(selectedShippingAddress)
        } else {
            navigation.value =
                NavigateTo.PaymentMethodPage(selectedPaymentMethod, currentOffer, selectedShippingAddress)
        }
    }

    // CVVS

    fun updateCVV(cvv: String) {
        // Only stores the text; placeOrder validates it.
        cardCVV = cvv
    }

    /**
     * Checks run in order and stop at the first match: missing payment method, missing address,
     * Afterpay, CVV-required card, then everything else. A CVV card is checked for presence and
     * format, then tokenized with the CardClient. updateCardCvv attaches the nonce to the stored
     * card, and only then does completeOrderCallback run.
     */
    open fun placeOrder(cardClient: CardClient) {
        when {
            paymentMethodStatus == PaymentStatus.NoPaymentMethodSelected
                    || paymentMethodStatus == PaymentStatus.NoPaymentMethods -> {
                navigation.value = NavigateTo.PaymentErrorSnackbar(paymentMethodStatus)
            }

            shippingAddressStatus == AddressStatus.NoAddressSelected
                    || shippingAddressStatus == AddressStatus.NoAddresses -> {
                navigation.value = NavigateTo.AddressErrorSnackbar(shippingAddressStatus)
            }

            // Afterpay does not place the order here; the fetched payment data only opens the
            // Afterpay web view.
            selectedPaymentMethod is AfterpayPaymentMethod -> {
                fetchAfterpayPaymentData { afterPayData ->
                    navigation.value = NavigateTo.AfterpayWebView(afterPayData)
                }
            }

            selectedPaymentMethod?.isCvvRequired == true -> {
                when {
                    // Each CVV error sets cvvValidationError, whose setter re-renders the page,
                    // and sends the user to the payment section.
                    cardCVV.isBlank() -> {
                        cvvValidationError = CvvValidationError.EmptyCvv
                        navigation.value = NavigateTo.PaymentMethodSection
                    }

                    !isValidCardCvv(cardCVV, selectedPaymentMethod?.cardType) -> {
                        cvvValidationError = CvvValidationError.InvalidCvv
                        navigation.value = NavigateTo.PaymentMethodSection
                    }

                    else -> tokenizeCvv(cardClient) { nonce ->
                        updateCardCvv(nonce, completeOrderCallback(this@CheckoutPageViewModel))
                    }
                }
            }

            else -> completeOrder()
        }
    }

     /**
      * Dispatches on the selected method's runtime type. A Braintree method posts an order, and a
      * loaded Google Pay method posts with its stored nonce and billing address. A plain Google
      * Pay method starts the Google Pay flow for the offer total, or does nothing without one.
      * Branches are tested in order, so a value matching both Google Pay types takes the loaded
      * branch. Any other type, or null, does nothing.
      */
     internal fun completeOrder() {
        when (val method = selectedPaymentMethod) {
            is BraintreePaymentMethod -> completeBraintreeOrder(method)
            is LoadedGooglePayPaymentMethod -> completeGooglePayOrder(method.paymentNonce, method.billingAddress)
            is GooglePayPaymentMethod -> {
                currentOffer?.total?.let { grandTotal ->
                    navigation.value = NavigateTo.InitGooglePlayOrderFlow(grandTotal, true)
                }
            }
        }
    }

    /**
     * Tokenizes a Card that carries only the CVV. On success loading stays on for the steps that
     * follow. A null result turns loading off, sets NonceCreationFailed and returns the user to
     * the payment section. The error argument is not inspected.
     */
    private fun tokenizeCvv(cardClient: CardClient, onSuccess : (String) -> Unit) {
        postLoadingStatus(true)

        val bCard = Card()
        bCard.cvv = cardCVV

        cardClient.tokenize(bCard) { cardTokenizeResponse, _ ->
            cardTokenizeResponse?.let {
                onSuccess(it.string)
            } ?: run {
                postLoadingStatus(false)
                cvvValidationError = CvvValidationError.NonceCreationFailed
                navigation.value = NavigateTo.PaymentMethodSection
            }
        }
    }


    /**
     * Sends the CVV nonce for the selected Braintree method and stores the updated method the
     * server returns. If the selection is not a Braintree method, nothing is sent and loading is
     * not touched.
     */
    private fun updateCardCvv(cardNonce: String, onSuccess: () -> Unit) =
        viewModelScope.launch(errorHandler) {
            val paymentMethod = selectedPaymentMethod as? BraintreePaymentMethod ?: return@launch
            postLoadingStatus(true)
            when (val apiResponse =
                dataManager.putPaymentUpdate(paymentMethod.id, CardNoncePost(cardNonce))) {
                is ApiResponse.Success -> {
                    selectedPaymentMethod = apiResponse.value.data
                    refreshCheckoutUIData()
                    // Loading is left on so the order step that follows runs under the same
                    // spinner.
                    onSuccess()
                }

                is ApiResponse.Failure -> {
                    // The failure appears at the CVV field as ServerError with the error response
                    // text, not through checkoutServerError.
                    postLoadingStatus(false)
                    cvvValidationError =
                        CvvValidationError.ServerError(apiResponse.errorResponse?.toString())
                    navigation.value = NavigateTo.PaymentMethodSection
                }
            }

        }

    /**
     * Setting cvvValidationError to null triggers a re-render through its setter.
     */
    private fun resetCvvPreviousData() {
        cardCVV = ""
        cvvValidationError = null
    }


    /**
     * Requires exactly 4 digits for AMERICAN_EXPRESS and exactly 3 for any other or null card
     * type. "1234" passes for AMERICAN_EXPRESS but fails for any other type, because its length 4
     * is not 3. "12a" fails the digit check, and null fails the length check.
     */
    private fun isValidCardCvv(
        cvvString: String?,
        cardType: CreditCard.CreditCardType?
    ): Boolean {
        val maxLength =
            if (cardType == CreditCard.CreditCardType.AMERICAN_EXPRESS) 4 else 3

        if (cvvString?.length != maxLength) return false
        if (!cvvString.all { it.isDigit() }) return false

        return true
    }

    // ORDER

    private fun completeBraintreeOrder(paymentMethod: BraintreePaymentMethod) {
        // Starts the place-order timing and builds an OrderPost, then posts it. The post carries
        // the method id, device data only for PAYPAL cards, and the user aid, or an empty string
        // when there is none.
        performanceTracker.start(Logger.ELAPSED_TRACKING_PLACE_ORDER)

        // building the order post object
        val order = OrderPost().apply {
            paymentId = paymentMethod.id

            if (selectedPaymentMethod?.cardType == CreditCard.CreditCardType.PAYPAL) {
                this.deviceData = this@CheckoutPageViewModel.deviceData
            }

            userAid = if (StringUtil.isEmpty(UserModel.getInstance().userAid)) {
                ""
            } else {
                UserModel.getInstance().userAid
            }
        }

        postOrder(order)
    }

    /**
     * Builds a Google Pay order from the nonce and billing address, taking the preferred flag from
     * the selected Google Pay method, and posts it.
     */
    private fun completeGooglePayOrder(braintreeNonce: String, billingAddress: Address) {
        performanceTracker.start(Logger.ELAPSED_TRACKING_PLACE_ORDER)

        val order = GooglePayOrderPost().apply {
            val googlePay = (selectedPaymentMethod as GooglePayPaymentMethod)
            requestedPayment.nonce = braintreeNonce
            requestedPayment.preferred = googlePay.isPreferred
            requestedPayment.billingAddress = billingAddress

            userAid = if (StringUtil.isEmpty(UserModel.getInstance().userAid)) {
                ""
            } else {
                UserModel.getInstance().userAid
            }
        }

        postGooglePayOrder(order)
    }

    /**
     * Unlike the Braintree order, no paymentId is set here; the Afterpay token identifies the
     * payment.
     */
    fun placeAfterPayOrder(token: String) {
        // building the order post object
        val order = OrderPost().apply {
            if (selectedPaymentMethod?.cardType == CreditCard.CreditCardType.PAYPAL) {
                this.deviceData = this@CheckoutPageViewModel.deviceData
            }

            userAid = if (StringUtil.isEmpty(UserModel.getInstance().userAid)) {
                ""
            } else {
                UserModel.getInstance().userAid
            }
            afterpayToken = token
        }

        postOrder(order)
    }

    /**
     * placeOrderState stays InProgress for the whole request, which makes refresh skip cart
     * reloads meanwhile. After the response is handled it becomes Completed, whatever the outcome.
     */
    private fun postOrder(order: OrderPost) = viewModelScope.launch(errorHandler) {
        postLoadingStatus(true)
        placeOrderState = PlaceOrderState.InProgress

        // add the Riskified data to the order post
        val updatedOrderPost = RiskifiedSessionManager.addRiskifiedData(order)

        // Both outcomes go to handlePostOrderResponse, which tells success from failure itself.
        when (val apiResponse = dataManager.postOrder(updatedOrderPost)) {
            is ApiResponse.Success -> {
                handlePostOrderResponse(apiResponse)
            }

            is ApiResponse.Failure -> {
                handlePostOrderResponse(apiResponse)
            }
        }

        placeOrderState = PlaceOrderState.Completed
    }

    /**
     * Same sequence as postOrder, for a Google Pay order body.
     */
    private fun postGooglePayOrder(order: GooglePayOrderPost) = viewModelScope.launch(errorHandler) {
        postLoadingStatus(true)
        placeOrderState = PlaceOrderState.InProgress

        // add the Riskified data to the order post
        val updatedOrderPost = RiskifiedSessionManager.addRiskifiedData(order)

        when (val apiResponse = dataManager.postOrder(updatedOrderPost)) {
            is ApiResponse.Success -> {
                handlePostOrderResponse(apiResponse)
            }

            is ApiResponse.Failure -> {
                handlePostOrderResponse(apiResponse)
            }
        }

        placeOrderState = PlaceOrderState.Completed
    }

    /**
     * A success with null data turns loading off and calls nothing, so the user stays on the
     * checkout page.
     */
    private fun fetchAfterpayPaymentData(onSuccess : suspend (AfterpayPaymentData) -> Unit) =
        viewModelScope.launch {
            postLoadingStatus(true)
            when (val apiResponse = dataManager.getAfterpayPaymentData()) {
                is ApiResponse.Success -> {
                    postLoadingStatus(false)
                    apiResponse.value.data?.let { onSuccess(it) }
                }

                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    checkoutServerError.value =
                        CheckoutServerError(apiResponse.exception, apiResponse.errorResponse)
                }
            }
        }

    /**
     * On success it publishes the completed order and its analytics event, and calls
     * RiskifiedSessionManager.trackOrderCompleted. It then empties the member's local cart and
     * opens the thank-you page with the order id. On failure only the error is shown and the cart
     * is kept.
     */
    private fun handlePostOrderResponse(response: ApiResponse<out PostOrderResponse>) {
        when (response) {
            is ApiResponse.Success -> {
                orderResult.value = response.value.data

                // manually track the transaction data for analytics
                analyticsEvents.value =
                    CheckoutAnalyticsEvent.OrderCompleted(
                        response.value.data
                    )
                RiskifiedSessionManager.trackOrderCompleted()
                member?.clearCart()
                postLoadingStatus(false)

                val orderId = response.value.data.id
                val isFreeOrder =
                    member?.isRue365 == true
                            || member?.isRue30 == true
                            || currentOffer?.shipping?.isZero() != true

                navigation.value = NavigateTo.ThankYouPage(orderId, isFreeOrder)
            }

            is ApiResponse.Failure -> {
                postLoadingStatus(false)
                checkoutServerError.value =
                    CheckoutServerError(response.exception, response.errorResponse)
            }
        }
    }


    // derivative REST functions =====================================================================================================

    // calls PUT with the provided attributes and refreshes the UI with the updated offer
    internal fun updateOfferDetails(offer: UpdateOfferPut) =
        viewModelScope.launch(errorHandler) {
            postLoadingStatus(true)

            when (val apiResponse = dataManager.putOffer(offer)) {
                is ApiResponse.Success -> {
                    // The server's response replaces the whole offer, so shipments, totals and
                    // address id all come from it.
                    currentOffer = apiResponse.value.data

                    refreshCheckoutUIData()

                    postLoadingStatus(false)
                }

                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    checkoutServerError.value =
                        CheckoutServerError(apiResponse.exception, apiResponse.errorResponse)
                }
            }
        }

    // EVENT HANDLING ================================================================================================================

    private fun postShowCartLayout(show: Boolean) {
        // Skips a value equal to the current one, so observers are not notified twice for the same
        // state.
        if (showCartLayout.value == show) return
        showCartLayout.value = show
    }

    /**
     * The same duplicate check. The flag is a single Boolean rather than a counter, so a false
     * posted by any step ends the spinner.
     */
    internal fun postLoadingStatus(isLoading: Boolean) {
        if (showLoading.value == isLoading) return
        showLoading.value = isLoading
    }

    /**
     * Stored for the next order placed with a PAYPAL card type.
     */
    fun updateDeviceData(data: String?) {
        this.deviceData = data
    }

    // relaunches checkout when the shipping country changed to an international one,
    // otherwise keeps the latest shipping country
    open fun handleShippingCountryAndBillingCurrencyChangedIfRequired() {
        val latestShippingCountry = BaseApplication.instance.borderFreeCache.country
        if (shippingCountry != latestShippingCountry) {
            // A change to a non-USA country relaunches checkout and leaves shippingCountry
            // unchanged. A change to USA is simply recorded.
            if (latestShippingCountry.isNotUSA) {
                // shipping country changed from USA -> International
                navigation.value = NavigateTo.LaunchCheckoutPage(false)
            } else {
                shippingCountry = latestShippingCountry
            }
        }
    }

    // UPDATES =======================================================================================================================

    fun updateShippingMethod(shippingMethod: ShippingMethod?) {
        if (shippingMethod == null) return

        // Sends one ShipMethodUpdate with the chosen method's ship node and id. updateOfferDetails
        // then stores the offer the server returns.
        val shippingRequestBody = UpdateOfferPut().apply {
            shipments = arrayListOf(
                ShipMethodUpdate().apply {
                    this.shipNode = shippingMethod.shipNode
                    this.shippingMethod = shippingMethod.id.toInt()
                }
            )
        }
        updateOfferDetails(shippingRequestBody)
    }

    fun updateShippingAddress(shippingAddress: Address?) =
        viewModelScope.launch(errorHandler) {
            updateShippingAddressAction(shippingAddress, this@CheckoutPageViewModel)
        }

    fun addPaymentMethod(paymentMethod: BraintreePaymentMethod?) =
        viewModelScope.launch(errorHandler) {
            addPaymentMethodAction(paymentMethod, this@CheckoutPageViewModel)
        }

    /**
     * CVV data is cleared even when null is passed, because the reset comes before the null check.
     * A non-null method becomes the selection with PaymentMethodSelected.
     */
    fun updatePaymentMethod(paymentMethod: PaymentMethod?) {
        resetCvvPreviousData()
        if (paymentMethod == null) return

        selectedPaymentMethod = paymentMethod
        paymentMethodStatus = PaymentStatus.PaymentMethodSelected

        refreshCheckoutUIData()
    }

    fun onGooglePlayCheckCompleted() {
        // Re-renders only once payment methods have been retrieved and at least one exists.
        if (paymentMethodStatus != PaymentStatus.NotRetrieved
                && paymentMethodStatus != PaymentStatus.NoPaymentMethods)
        {
            refreshCheckoutUIData()
        }
    }

    /**
     * In the transactional flow the order is placed at once, with the nonce and the billing
     * address it carries. Otherwise the nonce is wrapped in a new Google Pay method that becomes
     * the selection. paymentMethodStatus is not changed here.
     */
    fun onGooglePlayBraintreeNonceCreated(
        nonce: GooglePayCardNonce,
        isTransactionalFlow: Boolean
    ) {
        if (isTransactionalFlow) {
            val billingAddress = GooglePaySupport.addressFromBraintreePostalAddress(nonce.billingAddress)
            val braintreeNonce = nonce.string
            completeGooglePayOrder(braintreeNonce, billingAddress!!)
        } else {
            selectedPaymentMethod = GooglePaySupport.newGooglePayPaymentMethod(nonce)
            refreshCheckoutUIData()
        }
    }

    fun onBraintreeNonceCreated() {
        refreshCheckoutUIData()
    }

    fun onCurrencyChanged() {
        refreshCheckoutUIData()
    }

    /**
     * UI Observables
     */

    fun navigationLiveData(): LiveData<NavigateTo> {
        // Each getter returns its MutableLiveData typed as LiveData, so observers can read values
        // but not set them.
        return navigation
    }

    fun orderResultLiveData(): LiveData<CompletedOrder> {
        return orderResult
    }

    fun showLoadingLiveData(): LiveData<Boolean> {
        return showLoading
    }

    fun showCartLayoutLiveData(): LiveData<Boolean> {
        return showCartLayout
    }

    fun cartExpiredErrorLiveData(): LiveData<CartExpirationError> {
        return cartExpiredError
    }

    fun checkoutErrorLiveData(): LiveData<CheckoutServerError> {
        return checkoutServerError
    }

    fun checkoutMessageLiveData(): LiveData<CheckoutMessage> {
        return checkoutMessage
    }

    fun checkoutUIDataLiveData(): LiveData<CheckoutUIData> {
        return checkoutUIData
    }

    fun analyticsEventsLiveData(): LiveData<CheckoutAnalyticsEvent> {
        return analyticsEvents
    }
}
