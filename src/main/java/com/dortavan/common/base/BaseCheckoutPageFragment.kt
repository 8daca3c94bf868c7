/*
 * Base screen for the checkout flow: it shows the cart and order details in a RecyclerView and
 * forwards every user action to CheckoutPageViewModel. The view model answers through LiveData
 * streams that observeLiveData turns into navigation, dialogs, snackbars, analytics calls and
 * place-order button styling. Subclasses supply the NavigationManager, the fragments for picking
 * addresses, payment methods, shipping methods, country and currency, and the error and launch
 * hooks. EventManager registration runs from onCreateView to onDestroyView, so the onEvent
 * handlers pass results from other screens back into the view model only while this fragment has a
 * view.
 */
package com.dortavan.common.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.ClientTokenProvider
import com.dortavan.common.R
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.money.CurrencyChangedEvent
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.event.InternationalOptionCategory
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.afterpay.AfterpayPaymentData
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.MasterpassPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.order.CompletedOrder
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.lanvolix.ruelala.data.vm.CountryViewModel
import com.lanvolix.ruelala.data.vm.CurrencyViewModel
import com.dortavan.common.activity.AfterpayWebViewActivity
import com.dortavan.common.address.AddressFragment
import com.dortavan.common.analytics.InternationalOptionSource
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.analytics.trackCartItemQuantityChangedFromCart
import com.dortavan.common.analytics.trackCartItemRemoved
import com.dortavan.common.analytics.trackInternationalOptionTapped
import com.dortavan.common.analytics.trackPurchase
import com.dortavan.common.analytics.trackShippingUpsellTapped
import com.dortavan.common.braintree.BraintreePaymentEvent
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.BraintreeNonceCreatedEvent
import com.dortavan.common.event.CartUpdatedEvent
import com.dortavan.common.event.GooglePayBraintreeNonceCreatedEvent
import com.dortavan.common.event.GooglePayCheckCompleteEvent
import com.dortavan.common.event.PaymentMethodAddedEvent
import com.dortavan.common.event.PaymentMethodSelectedEvent
import com.dortavan.common.event.ShippingAddressAddedEvent
import com.dortavan.common.event.ShippingAddressSelectedEvent
import com.dortavan.common.event.ShippingMethodSelectedEvent
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.pages.adapters.checkout.CheckoutPageAdapter
import com.dortavan.common.pages.adapters.checkout.OnCheckoutDetailsInteractionListener
import com.dortavan.common.pages.adapters.checkout.OnShipmentInteractionListener
import com.dortavan.common.pages.fragments.BorderfreeCheckoutWebviewCommonFragment
import com.dortavan.common.pages.fragments.EswCheckoutWebviewFragment
import com.dortavan.common.pages.fragments.InternationalOptionFragment
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.pages.views.SelectAddressType
import com.dortavan.common.payment.PaymentFragment
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.showDeleteItemDialog
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.viewmodel.AddressStatus
import com.dortavan.common.viewmodel.CheckoutAnalyticsEvent
import com.dortavan.common.viewmodel.CheckoutPageViewModel
import com.dortavan.common.viewmodel.NavigateTo
import com.dortavan.common.viewmodel.PaymentStatus
import com.dortavan.common.viewmodel.PlaceOrderButtonUIData
import com.dortavan.common.widget.Pickers
import javax.inject.Inject

/**
 * Abstract so that each app variant supplies navigation, page builders and error display. The
 * fragment is its own click listener for the place-order and keep-shopping buttons, which onClick
 * tells apart by view id.
 */
abstract class BaseCheckoutPageFragment : BaseFragment(), View.OnClickListener {
    /**
     * Created in onViewCreated before observeLiveData runs, because the checkout UI data observer
     * and the PaymentMethodSection branch both touch it and would throw if it were still unset.
     */
    private lateinit var checkoutPageAdapter: CheckoutPageAdapter
    /**
     * View references below are looked up in onViewCreated and stay null until then, so every use
     * goes through a safe call.
     */
    private var checkoutView: RecyclerView? = null
    private var emptyCartLayoutView: View? = null
    private var cartLayoutView: View? = null
    private var keepShoppingButton: Button? = null
    private var placeOrderButton: Button? = null
    private var emptyCartTitle: TextView? = null
    private var emptyCartMessage: TextView? = null

    /**
     * Scoped to this fragment and built by CheckoutPageViewModelFactoryProducer; open so a
     * subclass can supply its own instance.
     */
    open val checkoutPageViewModel: CheckoutPageViewModel by viewModels(factoryProducer = CheckoutPageViewModelFactoryProducer)
    /**
     * Activity-scoped view models are shared with the other fragments of the same activity;
     * onResume writes the checkout's country and currency into the first two.
     */
    private val countryViewModel: CountryViewModel by activityViewModels()
    private val currencyViewModel: CurrencyViewModel by activityViewModels()
    private val braintreePaymentViewModel: BraintreePaymentViewModel by activityViewModels()

    /**
     * Loaded on first use, which happens in the cart-layout observer after the view exists, so
     * context is available. The 200 ms duration replaces whatever the resource sets, and the same
     * instance is attached to both the cart and the empty-cart layout.
     */
    private val fadeOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
            duration = 200
        }
    }

    /**
     * Must be injected before cardClient is first read, since the lazy CardClient builds its
     * BraintreeClient from it.
     */
    @Inject
    lateinit var clientTokenProvider: ClientTokenProvider

    /**
     * Built on the first place-order click and then reused for the fragment's lifetime;
     * requireContext means it must first be read while the fragment is attached.
     */
    private val cardClient: CardClient by lazy {
        val braintreeClient = BraintreeClient(requireContext(), clientTokenProvider)
        CardClient(braintreeClient)
    }

    /**
     * Nullable, and every navigation call goes through a safe call, so when it is null pushes and
     * pops are skipped with no error.
     */
    abstract val navigationManager: NavigationManager?

    abstract val placeOrderButtonBackgroundRes: Int

    abstract fun setTitle()

    abstract fun hideAllMenuItems()

    /**
     * Used for checkout messages and for errors that carry no error list; the overload below takes
     * errors whose response has a non-null errors list.
     */
    abstract fun handleError(message: String?)

    abstract fun handleError(error: Throwable?, errorResponse: ErrorResponse?)

    abstract fun onBackPressed()

    /**
     * Reached only from the ThankYouPage navigation event, and only when shipping is not
     * international.
     */
    abstract fun launchThankYouPage(orderId: String?, showRue30Messages: Boolean)

    /**
     * Called for NavigateTo.LaunchCheckoutPage with the view model's flag saying whether the cart
     * changed.
     */
    abstract fun launchCheckout(cartWasUpdated: Boolean)


    /**
     * Restyles the button on each checkout UI data update. Example: Afterpay selected, domestic,
     * data.enabled false, both totals set: start icon is ic_lock, button disabled, text
     * checkout_with_afterpay, grey_900 not used because the text colour is white.
     */
    protected open fun updatePlaceOrderButton(data: PlaceOrderButtonUIData) {

        // Holds a drawable resource id, not a height: 0 clears the start icon, which happens
        // whenever either total is missing. The black lock is used only with Afterpay selected and
        // either international shipping or an enabled button.
        val lockHeight = if (data.totalAmount != null && data.totalSaving != null) {
            if ((BaseApplication.instance.isShippingInternational || data.enabled) && data.selectedPaymentMethod is AfterpayPaymentMethod) {
                R.drawable.ic_lock_black
            } else {
                R.drawable.ic_lock
            }
        } else {
            0
        }
        // The end slot gets ic_lock_alpha_0 whatever the start icon is.
        placeOrderButton?.setCompoundDrawablesRelativeWithIntrinsicBounds(lockHeight, 0, R.drawable.ic_lock_alpha_0, 0)

        // International shipping always enables and activates the button whatever data.enabled
        // says. This branch does not touch the background, text colour or visibility, so those
        // keep the values from the last domestic update.
        if (BaseApplication.instance.isShippingInternational) {
            placeOrderButton?.setText(R.string.international_checkout_button)
            placeOrderButton?.isActivated = true
            placeOrderButton?.isEnabled = true
        } else {
            placeOrderButton?.visibility = View.VISIBLE
            placeOrderButton?.isActivated = data.enabled
            placeOrderButton?.isEnabled = data.enabled
            if ((data.selectedPaymentMethod is AfterpayPaymentMethod)) {
                placeOrderButton?.text = getString(R.string.checkout_with_afterpay)
                placeOrderButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.afterpay_button_background_theme)
                // Read after isEnabled has been assigned, so it follows data.enabled: enabled
                // gives grey_900 text on the Afterpay background, disabled gives white.
                val textColor = if (placeOrderButton?.isEnabled == true) R.color.grey_900 else R.color.white
                placeOrderButton?.setTextColor(ContextCompat.getColor(requireContext(), textColor))
            } else {
                placeOrderButton?.text = getString(R.string.place_order)
                // Non-Afterpay methods use the background resource the subclass supplies.
                placeOrderButton?.background = ContextCompat.getDrawable(requireContext(), placeOrderButtonBackgroundRes)
                placeOrderButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    abstract fun launchNoShippingAddressDialog()


    abstract fun launchProductDetail(product: RGGProduct, args: Bundle)

    abstract fun buildSelectAddressFragment(addressId: String?,
                                            address: SelectAddressType): BaseFragment

    abstract fun buildSelectPaymentMethodFragment(paymentMethod: PaymentMethod?,
                                                  offer: Offer?,
                                                  address: Address?,
                                                  type: PaymentViewType): BaseFragment

    abstract fun buildSelectCountryFragment(): BaseFragment

    abstract fun buildSelectCurrencyFragment(): BaseFragment

    abstract fun buildCountryCurrencyOptionFragment(): BaseFragment

    abstract fun buildSelectShippingMethodFragment(shipment: Shipment,
                                                   hasAnnualShippingProgram: Boolean): BaseFragment

    abstract fun launchWebView(title: String?, url: String?,
                               content: String?,
                               allowExternalLinks: Boolean)


    /**
     * Receives clicks from the adapter's order-details rows and turns each into a view model call
     * or a pushed fragment.
     */
    private val checkoutFooterInteractionListener = object : OnCheckoutDetailsInteractionListener {
        override fun onShippingAddressClick() {
            checkoutPageViewModel.editShippingAddress()
        }

        override fun onPaymentMethodClick() {
            // The keyboard is hidden before editing the payment method, since the same rows also
            // hold a CVV input that feeds onCvvChanged.
            hideKeyboard(requireActivity())
            checkoutPageViewModel.editPaymentMethod()
        }

        override fun onBannerUrlClick(campaign: CartCheckoutCampaign?) {
            // A null campaign passes a null URL through to launchWebView; external links stay off
            // for the banner itself.
            launchWebView("", campaign?.clickUrl(), "", false)
        }

        override fun onBannerFootNoteClick(campaign: CartCheckoutCampaign?) {
            // With a campaign its footnote URL is opened; without one a fixed help-article URL is
            // chosen by BaseApplication.instance.isRuelalaApp. External links are allowed in all
            // three cases.
            if (campaign != null)
                launchWebView("", campaign.footnoteUrl(), "", true)
            else if (BaseApplication.instance.isRuelalaApp)
                launchWebView("", "https://help.shop-one.example/hc/en-us/articles/annual-shipping-terms", "", true)
            else
                launchWebView("", "https://help.shop-two.example/hc/en-us/articles/annual-shipping-terms", "", true)
        }

        override fun onUpdateShippingUpSellChecked() {
            checkoutPageViewModel.updateShippingUpsellInCart()
        }

        // Unlike onCountryCurrencyOptionClick, this prompt always pushes the subclass's
        // country/currency option fragment and does not check ESW().isSwitchEnabled.
        override fun onInternationalPromptClick() {
            FirebaseAnalyticsProvider.trackChangeCountryTapped()
            navigationManager?.pushFragment(buildCountryCurrencyOptionFragment())
        }

        // When ESW().isSwitchEnabled is true, the country and currency taps both open the same
        // InternationalOptionFragment; otherwise each opens its own picker from the subclass.
        override fun onSelectCountryClick() {
            trackInternationalOptionTapped(InternationalOptionCategory.Country, InternationalOptionSource.Cart)
            if (ESW().isSwitchEnabled) {
                navigationManager?.pushFragment(InternationalOptionFragment())
            } else {
                navigationManager?.pushFragment(buildSelectCountryFragment())
            }
        }

        override fun onSelectCurrencyClick() {
            trackInternationalOptionTapped(InternationalOptionCategory.Currency, InternationalOptionSource.Cart)
            if (ESW().isSwitchEnabled) {
                navigationManager?.pushFragment(InternationalOptionFragment())
            } else {
                navigationManager?.pushFragment(buildSelectCurrencyFragment())
            }
        }

        override fun onCountryCurrencyOptionClick() {
            FirebaseAnalyticsProvider.trackChangeCountryTapped()
            if (ESW().isSwitchEnabled) {
                navigationManager?.pushFragment(InternationalOptionFragment())
            } else {
                navigationManager?.pushFragment(buildCountryCurrencyOptionFragment())
            }
        }

        override fun showAfterpayInfoWebView(url: String) {
            navigationManager?.pushWebViewPageFragment(url, "", false)
        }

        // Called on every CVV change, so the view model always holds the latest text when an order
        // is placed.
        override fun onCvvChanged(cvv: String) {
            checkoutPageViewModel.updateCVV(cvv)
        }
    }


    /**
     * Receives per-shipment actions from the adapter; most go straight to the view model, but
     * removal first asks for confirmation.
     */
    private val shipmentInteractionListener = object : OnShipmentInteractionListener {
        override fun onEditShippingMethodClick(shipment: Shipment) {
            checkoutPageViewModel.editSippingMethod(shipment)
        }

        override fun onShipmentItemRemoveClick(shipmentItem: ShipmentItem) {
            // Goes through the delete-confirmation dialog rather than removing the item directly.
            removeItemFromCart(shipmentItem)
        }

        override fun onShipmentItemQuantityChangeClick(shipmentItem: ShipmentItem) {
            checkoutPageViewModel.changeShippingItemQuantity(shipmentItem)
        }

        override fun onCartItemClick(shipmentItem: ShipmentItem) {
            checkoutPageViewModel.shippingItemSelected(shipmentItem)
        }
    }


    /**
     * onViewCreated runs before onStart, so on first display the Castle checkout screen is
     * reported from both places.
     */
    override fun onStart() {
        super.onStart()
        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.Checkout)
    }

    /**
     * The shared Checkout screen info object is changed in place before tagging; the
     * CheckoutScreen analytics event also writes its properties, so the object keeps whichever
     * properties were set last.
     */
    override fun onRevealed() {
        super.onRevealed()
        checkoutPageViewModel.handleShippingCountryAndBillingCurrencyChangedIfRequired()
        setTitle()
        hideAllMenuItems()
        val data = AnalyticsEvents.AnalyticsScreen.Checkout.info
        data.properties = AnalyticsEvents.buildCheckoutPropertiesWithExtras(checkoutPageViewModel.currentOffer)
        tagAnalyticsScreen(data)
    }

    /**
     * Runs only when this fragment is on top, ignoring a waiting overlay, so returning from a
     * pushed page refreshes while a page still stacked above does not. The checkout's country and
     * currency are written to the activity-scoped view models before the refresh.
     */
    override fun onResume() {
        super.onResume()
        navigationManager?.let {
            if (it.isThisTopFragmentIgnoringWaitingFragment(this)) {
                setTitle()
                hideAllMenuItems()
                countryViewModel.setSelectedCountry(checkoutPageViewModel.shippingCountry)
                currencyViewModel.setSelectedCurrency(checkoutPageViewModel.billingCurrency)
                checkoutPageViewModel.refresh()
            }
        }
    }

    /**
     * Registers for EventManager events here and unregisters in onDestroyView, so the onEvent
     * handlers receive events only while the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventManager.register(this)
        return inflater.inflate(R.layout.fragment_checkout, container, false)
    }

    /**
     * The order matters: views are found first, the view model gets the argument flags, the
     * adapter is built and attached, and only then are observers registered, so the first LiveData
     * values find the adapter and views in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        makeViewTouchOpaque(view)

        placeOrderButton = view.findViewById(R.id.checkout_place_order_button)
        placeOrderButton?.setOnClickListener(this)

        // Empty View Layout View
        emptyCartTitle = view.findViewById(R.id.messaging_title)
        emptyCartMessage = view.findViewById(R.id.messaging_message)
        keepShoppingButton = view.findViewById(R.id.button_keep_shopping)

        checkoutView = view.findViewById(R.id.checkout_view)
        checkoutView?.layoutManager = LinearLayoutManager(requireContext())

        emptyCartLayoutView = view.findViewById(R.id.view_empty_cart_layout)
        cartLayoutView = view.findViewById(R.id.view_cart_layout)

        initEmptyView()

        // Pass on to the view model whether the cart was changed before this screen was shown
        checkoutPageViewModel.updateIsCartStateWasUpdatedPriorToCheckoutTransition(arguments?.getBoolean("checkout_cart_update", false)
                ?: false)
        checkoutPageViewModel.updateIsBuyingWithPDPGooglePay(arguments?.getBoolean("checkout_buy_with_google_pay", false)
                ?: false)

        // The two boolean settings are read once here, so changes to them reach the list only when
        // the view is recreated.
        checkoutPageAdapter = CheckoutPageAdapter(
                BaseApplication.instance.borderFreeCache,
                BaseApplication.instance.isForceProductExpiry,
                BaseApplication.instance.isGuaranteedDeliveryEnabled,
                checkoutFooterInteractionListener,
                shipmentInteractionListener
        )

        checkoutView?.adapter = checkoutPageAdapter

        observeLiveData()

        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.Checkout)
    }

    /**
     * Only a successful Afterpay result with a payload places the order, using its checkout token;
     * cancelled or failed results and any other request code do nothing here. The flow is started
     * by the AfterpayWebViewActivity.start call in the navigation observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Afterpay web view flow
        if (requestCode == AfterpayWebViewActivity.AFTERPAY_REQUEST_CODE) {
            if (resultCode == AfterpayWebViewActivity.AFTERPAY_SUCCESS) {
                data?.getParcelableExtra<AfterpayPaymentData>("afterpay_payment_data")?.let {
                    checkoutPageViewModel.placeAfterPayOrder(it.checkoutToken)
                }
            }
        }
    }

    /**
     * The empty-cart texts are fixed; the keep-shopping button shares onClick with the place-order
     * button.
     */
    private fun initEmptyView() {
        emptyCartTitle?.setText(R.string.empty_cart_title)
        emptyCartMessage?.setText(R.string.empty_cart_message)
        keepShoppingButton?.setText(R.string.empty_cart_cta)
        keepShoppingButton?.isActivated = true
        keepShoppingButton?.setOnClickListener(this)
    }

    override fun onDestroyView() {
        // Unregistered before super so no event reaches the handlers while the view is being torn
        // down.
        EventManager.unregister(this)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.checkout_place_order_button -> {
                hideKeyboard(requireActivity())
                // The first click builds cardClient, so clientTokenProvider must already be
                // injected by then.
                checkoutPageViewModel.placeOrder(cardClient)
            }
            R.id.button_keep_shopping -> {
                // Keep shopping leaves checkout through the subclass's back handling.
                onBackPressed()
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops after onDestroyView and is added
     * again each time the view is recreated.
     */
    private fun observeLiveData() {
        // Each loading change pushes or pops the navigation manager's waiting fragment, which is
        // why onResume ignores that fragment when checking the top.
        checkoutPageViewModel.showLoadingLiveData().observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                navigationManager?.pushWaitingFragment()
            } else {
                navigationManager?.popWaitingFragment()
            }
        })

        // True shows the cart list and hides the empty-cart layout; false does the reverse. Both
        // use the same shared animation instance.
        checkoutPageViewModel.showCartLayoutLiveData().observe(viewLifecycleOwner, Observer {
            if (it) {
                emptyCartLayoutView?.visibility = View.GONE
                cartLayoutView?.animation = fadeOutAnimation
                cartLayoutView?.visibility = View.VISIBLE
            } else {
                cartLayoutView?.visibility = View.GONE
                emptyCartLayoutView?.animation = fadeOutAnimation
                emptyCartLayoutView?.visibility = View.VISIBLE
            }
        })

        // Runs only while attached to an activity, and pops any waiting overlay before showing a
        // retry page. With clearCart the action leaves checkout; otherwise it pops the retry page
        // and reloads the cart.
        checkoutPageViewModel.cartExpiredErrorLiveData().observe(viewLifecycleOwner, Observer { error ->
            activity?.let {
                navigationManager?.popWaitingFragment()
                if (error.clearCart) {
                    navigationManager?.pushRetryPageFragment(getString(R.string.cart_clear_cart_error_title),
                            getString(R.string.cart_clear_cart_error_desc),
                            getString(R.string.cart_clear_cart_error_action_text)) { onBackPressed() }
                } else {
                    navigationManager?.pushRetryPageFragment(getString(R.string.cart_standard_error_title),
                            getString(R.string.cart_standard_error_desc),
                            getString(R.string.cart_standard_error_action_text)) {
                        navigationManager?.popRetryFragment()
                        checkoutPageViewModel.refreshCart()
                    }
                }
            }
        })

        // Dispatches each one-shot navigation request from the view model; variants with no branch
        // here do nothing.
        checkoutPageViewModel.navigationLiveData().observe(viewLifecycleOwner, Observer { navigateTo ->

            if (navigateTo is NavigateTo.AddShippingAddressPage) {
                val fragment = AddressFragment.newInstance(null, navigateTo.type)
                navigationManager?.pushFragment(fragment)
            } else if (navigateTo is NavigateTo.ShippingAddressPage) {
                navigationManager?.pushFragment(buildSelectAddressFragment(navigateTo.address?.addressId, SelectAddressType.CHECKOUT))
            } else if (navigateTo is NavigateTo.AddPaymentMethodPage) {
                // Adding a payment method needs Braintree to be ready; until then the user only
                // sees a snackbar.
                if (braintreePaymentViewModel.isBraintreeReady) {
                    val fragment = PaymentFragment.newInstance(null, PaymentViewType.CHECKOUT, navigateTo.address)
                    navigationManager?.pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT)
                } else {
                    SnackbarUtil.showSnackbar(requireView(), getString(R.string.cant_add_payment_method))
                }
            } else if (navigateTo is NavigateTo.PaymentMethodPage) {
                // null check must exist
                val offer = navigateTo.offer ?: return@Observer
                val fragment = buildSelectPaymentMethodFragment(navigateTo.paymentMethod, offer, navigateTo.address, PaymentViewType.CHECKOUT)
                navigationManager?.pushFragment(fragment)
            } else if (navigateTo is NavigateTo.LaunchCheckoutPage) {
                launchCheckout(navigateTo.cartWasUpdated)

            } else if (navigateTo is NavigateTo.ThankYouPage) {
                // The thank-you page is skipped while shipping is international.
                if (!BaseApplication.instance.isShippingInternational) {
                    launchThankYouPage(navigateTo.orderId, navigateTo.showRue30Messages)
                }

            } else if (navigateTo is NavigateTo.InitGooglePlayOrderFlow) {
                // The amount and flow flag go to the Braintree view model; the result comes back
                // through the GooglePay onEvent handlers below.
                braintreePaymentViewModel.initiateGooglePayPaymentRequest(navigateTo.amount, navigateTo.isTransactionalFlow)

            } else if (navigateTo is NavigateTo.QuantityPicker) {
                // The picker's chosen quantity goes back with the same shipment item the request
                // carried.
                Pickers.showQuantityPicker(requireActivity(), navigateTo.product) { quantity ->
                    checkoutPageViewModel.updateCartItemQuantity(navigateTo.shipmentItem, quantity)
                }

            } else if (navigateTo is NavigateTo.ProductDetailPage) {
                // Sets the referrer on the product object itself, then packs the cart line's
                // quantity, colour, size and sku into the arguments for the product page.
                navigateTo.product.referrer = AnalyticsEvents.ProductReferrerActions.VIEW_CART_ITEM.displayName
                val profile = Bundle()
                profile.putInt("quantity", navigateTo.shipmentItem.quantity)
                profile.putString("color", navigateTo.shipmentItem.color())
                if (navigateTo.product.isExperience) {
                    // Experience products take their size label from the sku found by
                    // skuContextId, which may be null; other products use the item's own size.
                    val sku = navigateTo.product.getSkuByContextId(navigateTo.shipmentItem.skuContextId)
                    profile.putString("size", sku?.experienceName)
                } else {
                    profile.putString("size", navigateTo.shipmentItem.size())
                }
                profile.putLong("sku", navigateTo.shipmentItem.skuContextId.toLong())
                profile.putBoolean("fromCart", true)
                // Any waiting overlay is popped first so it does not stay over the product page.
                navigationManager?.popWaitingFragment()
                launchProductDetail(navigateTo.product, profile)
            } else if (navigateTo is NavigateTo.SelectShippingMethodPage) {
                navigationManager?.pushFragment(buildSelectShippingMethodFragment(navigateTo.shipment, navigateTo.hasAnnualShippingProgram))
            } else if (navigateTo is NavigateTo.NoShippingAddressDialog) {
                launchNoShippingAddressDialog()

            } else if (navigateTo is NavigateTo.AddressErrorSnackbar) {
                handleAddressError(navigateTo.addressStatus)

            } else if (navigateTo is NavigateTo.PaymentErrorSnackbar) {
                handlePaymentError(navigateTo.paymentStatus)
            } else if (navigateTo is NavigateTo.InternationalCheckoutProviderPage) {
                navigationManager?.let { manager ->
                    val borderfreeCheckoutChannelFragment = BorderfreeCheckoutWebviewCommonFragment()
                    // The Borderfree page gets both its URL and the submitted order; the ESW page
                    // below gets only its URL.
                    borderfreeCheckoutChannelFragment.targetUrl = navigateTo.borderfreeCheckoutUrl
                    borderfreeCheckoutChannelFragment.submittedOrder = navigateTo.submittedOrder
                    manager.pushFragment(borderfreeCheckoutChannelFragment)
                }
            } else if (navigateTo is NavigateTo.EswInternationalCheckoutProviderPage) {
                navigationManager?.let { manager ->
                    val checkoutWebviewFragment = EswCheckoutWebviewFragment()
                    checkoutWebviewFragment.targetUrl = navigateTo.checkoutUrl
                    manager.pushFragment(checkoutWebviewFragment)
                }
            } else if (navigateTo is NavigateTo.AfterpayWebView) {
                // Started for a result; the outcome comes back through onActivityResult.
                AfterpayWebViewActivity.start(this, navigateTo.afterpayData)
            } else if (navigateTo is NavigateTo.PaymentMethodSection) {
                // Scrolls toward the end of the list by targeting checkoutPageAdapter.itemCount.
                checkoutView?.smoothScrollToPosition(checkoutPageAdapter.itemCount)
            }
        })

        // Each emission replaces the adapter's whole UI data and restyles the place-order button
        // from the same snapshot.
        checkoutPageViewModel.checkoutUIDataLiveData().observe(viewLifecycleOwner, Observer {
            checkoutPageAdapter.checkoutUIData = it
            updatePlaceOrderButton(it.placeOrderButtonUIData)
        })

        // Observed without any handling of the result
        checkoutPageViewModel.orderResultLiveData().observe(viewLifecycleOwner, Observer { })

        // Only a response with a non-null errors list goes to the detailed handler; any other
        // error, even one with an exception, shows the fixed generic message.
        checkoutPageViewModel.checkoutErrorLiveData().observe(viewLifecycleOwner, Observer { event ->
            if (event.errorResponse?.errors != null) {
                handleError(event.exception, event.errorResponse)
            } else {
                handleError("Whoops, we tripped on something in our closet! Please try again.")
            }
        })

        // Messages go through the same single-string error handler as the generic fallback.
        checkoutPageViewModel.checkoutMessageLiveData().observe(viewLifecycleOwner, Observer {
            handleError(it.message)
        })

        // Maps each view model analytics event to its tracking call; ShippingUpSellTracked always
        // reports true whatever the event holds.
        checkoutPageViewModel.analyticsEventsLiveData().observe(viewLifecycleOwner, Observer {
            when (it) {
                is CheckoutAnalyticsEvent.ItemRemoved -> trackCartItemRemoved(it.item)
                is CheckoutAnalyticsEvent.ItemQuantityChanged -> trackCartItemQuantityChangedFromCart(it.item, it.quantity)
                is CheckoutAnalyticsEvent.ShippingUpSellTracked -> trackShippingUpsellTapped(true)
                is CheckoutAnalyticsEvent.OrderCompleted -> performPurchaseTracking(it.completedOrder)
                is CheckoutAnalyticsEvent.InternationalCheckoutTapped -> FirebaseAnalyticsProvider.trackInternationalCheckoutTapped()
                is CheckoutAnalyticsEvent.CheckoutScreen -> {
                    val data = AnalyticsEvents.AnalyticsScreen.Checkout.info
                    data.properties = AnalyticsEvents.buildInternationalCartProperties(it.cart, it.orderId)
                    tagAnalyticsScreen(data)
                }
            }
        })

        // Only collected device data is forwarded to the checkout view model; every other
        // Braintree event is ignored here.
        braintreePaymentViewModel.onEvent.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is BraintreePaymentEvent.DeviceDataCollected -> checkoutPageViewModel.updateDeviceData(event.data)
                else -> Unit
            }
        })
    }

    /**
     * The view model removes the item only after the user confirms the dialog; dismissing it
     * leaves the cart unchanged.
     */
    fun removeItemFromCart(shipmentItem: ShipmentItem) {
        showDeleteItemDialog(requireContext(), getString(R.string.label_delete_item_disclaimer), DialogInterface.OnClickListener { _, _ ->
            checkoutPageViewModel.removeCartItem(shipmentItem)
        })
    }

    /**
     * Does nothing when there is no current offer. The order's own payment type wins over the
     * selected method: an order typed "credit" in any letter case is tracked as Credit even when a
     * Braintree card was selected.
     */
    private fun performPurchaseTracking(completedOrder: CompletedOrder) {
        checkoutPageViewModel.currentOffer?.let {
            var fbPaymentType: AnalyticsEvents.FirebasePaymentType = AnalyticsEvents.FirebasePaymentType.Unknown
            val paymentMethod: PaymentMethod? = checkoutPageViewModel.selectedPaymentMethod

            // A null payment or type compares as not equal, so the selected method's class decides
            // instead.
            val cardNameResourceId : Int = if (completedOrder.payment?.type.equals("credit", true)) {
                fbPaymentType = AnalyticsEvents.FirebasePaymentType.Credit
                CreditCard.CreditCardType.CREDIT.nameResourceId
            } else if (paymentMethod is BraintreePaymentMethod) {
                val cardType = paymentMethod.getCardType()
                // For Braintree methods, PayPal is tracked as Paypal and every other card type as
                // CreditCard; both use that card type's name resource.
                if (cardType == CreditCard.CreditCardType.PAYPAL) {
                    fbPaymentType = AnalyticsEvents.FirebasePaymentType.Paypal
                } else {
                    fbPaymentType = AnalyticsEvents.FirebasePaymentType.CreditCard
                }
                cardType.nameResourceId
            } else if (paymentMethod is GooglePayPaymentMethod) {
                fbPaymentType = AnalyticsEvents.FirebasePaymentType.GooglePay
                CreditCard.CreditCardType.GOOGLE_PAY.nameResourceId
            } else if (paymentMethod is MasterpassPaymentMethod) {
                fbPaymentType = AnalyticsEvents.FirebasePaymentType.Masterpass
                CreditCard.CreditCardType.MASTERPASS.nameResourceId
            } else {
                CreditCard.CreditCardType.UNKNOWN.nameResourceId
            }

            // The credit flag is true only when the order used a positive credit amount.
            trackPurchase(it, completedOrder.id.toLong(),
                    cardNameResourceId, completedOrder.credit > 0,
                    checkoutPageViewModel.isBuyingWithPDPGooglePay, fbPaymentType)
        }
    }

    /**
     * Only the two missing-payment statuses show a snackbar; every other status is ignored here.
     */
    private fun handlePaymentError(paymentStatus: PaymentStatus) {
        when (paymentStatus) {
            is PaymentStatus.NoPaymentMethodSelected -> {
                SnackbarUtil.showSnackbar(requireView(), getString(R.string.please_select_payment_method))
            }
            is PaymentStatus.NoPaymentMethods -> {
                SnackbarUtil.showSnackbar(requireView(), getString(R.string.please_add_payment_method))
            }
            else -> Unit
        }
    }

    /**
     * Only the two missing-address statuses show a snackbar; every other status is ignored here.
     */
    private fun handleAddressError(addressStatus: AddressStatus) {
        when (addressStatus) {
            is AddressStatus.NoAddressSelected -> {
                SnackbarUtil.showSnackbar(requireView(), getString(R.string.please_select_shipping_address))
            }
            is AddressStatus.NoAddresses -> {
                SnackbarUtil.showSnackbar(requireView(), getString(R.string.please_add_ship_address))
            }
            else -> Unit
        }
    }


    /**
     * Handlers below are called by EventManager while the view is registered; each passes the
     * result from another screen into the view model.
     */
    fun onEvent(event: ShippingMethodSelectedEvent) {
        checkoutPageViewModel.updateShippingMethod(event.newShipMethod)
    }

    fun onEvent(event: ShippingAddressSelectedEvent) {
        checkoutPageViewModel.updateShippingAddress(event.shippingAddress)
    }

    fun onEvent(event: ShippingAddressAddedEvent) {
        checkoutPageViewModel.updateShippingAddress(event.newAddress)
    }

    fun onEvent(event: PaymentMethodAddedEvent) {
        checkoutPageViewModel.addPaymentMethod(event.paymentMethod)
    }

    fun onEvent(event: PaymentMethodSelectedEvent) {
        checkoutPageViewModel.updatePaymentMethod(event.paymentMethod)
    }

    /**
     * A cart change elsewhere triggers a full refresh, the same call onResume makes.
     */
    fun onEvent(event: CartUpdatedEvent) {
        checkoutPageViewModel.refresh()
    }

    fun onEvent(event: GooglePayCheckCompleteEvent) {
        checkoutPageViewModel.onGooglePlayCheckCompleted()
    }

    /**
     * Completes the Google Pay path started by InitGooglePlayOrderFlow, passing back the nonce and
     * the same flow flag.
     */
    fun onEvent(event: GooglePayBraintreeNonceCreatedEvent) {
        checkoutPageViewModel.onGooglePlayBraintreeNonceCreated(event.nonce, event.isTransactionalFlow)
    }

    /**
     * The event's contents are not read; only the fact that a nonce was created is passed on.
     */
    fun onEvent(event: BraintreeNonceCreatedEvent) {
        checkoutPageViewModel.onBraintreeNonceCreated()
    }

    /**
     * A currency change anywhere in the app is passed to the view model while this view exists.
     */
    fun onEvent(event: CurrencyChangedEvent) {
        checkoutPageViewModel.onCurrencyChanged()
    }
}
