/*
 * Shows the member's saved payment methods in a list, lets the user pick one and starts flows for
 * adding a new method, PayPal or Google Pay. Payments are fetched through a fragment-scoped
 * PaymentMethodListViewModel on resume, on reveal and after a Google Pay check, and its LiveData
 * switches between the list, the empty view, error handling and the waiting fragment. Adapter
 * callbacks record the choice on the adapter and post PaymentMethodSelectedEvent, usually after
 * popping this fragment. PayPal results return through PayPalListener as posted events, which this
 * fragment also receives while its view exists. Subclasses supply the navigation manager, title,
 * close item and add-menu id, and the public fields must be set before attach.
 */
package com.dortavan.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalListener
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.dortavan.common.R
import com.dortavan.common.address.populate
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.BraintreeNonceCreatedEvent
import com.dortavan.common.event.GooglePayBraintreeNonceCreatedEvent
import com.dortavan.common.event.GooglePayCheckCompleteEvent
import com.dortavan.common.event.PaymentMethodSelectedEvent
import com.dortavan.common.event.PaypalNonceCreatedEvent
import com.dortavan.common.pages.adapters.payment.OnPaymentMethodSelectListener
import com.dortavan.common.pages.adapters.payment.SelectPaymentMethodAdapter
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.payment.PaymentFragment
import com.dortavan.common.payment.PaypalPaymentDetail
import com.dortavan.common.util.GooglePaySupport
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.viewmodel.PaymentMethodListViewModel

/**
 * This fragment handles selecting PaymentMethod's (credit cards, etc.) from the list of existing PaymentMethod's
 * attached to a member account. It also provides a way to add new PaymentMethod's.
 */
abstract class BaseSelectPaymentMethodFragment : BaseFragment(), OnPaymentMethodSelectListener,
        PayPalListener {

    private lateinit var paymentMethodList: RecyclerView
    private lateinit var adapter: SelectPaymentMethodAdapter
    private lateinit var emptyView: View
    /**
     * Scoped to the host activity, so this is the same BraintreePaymentViewModel instance other
     * fragments of that activity get, unlike the list model below.
     */
    private val braintreePaymentViewModel: BraintreePaymentViewModel by activityViewModels()
    /**
     * Fragment-scoped, built by InjectorUtils from a new DataLayerFactory plus the application's
     * payment state and store.
     */
    private val paymentMethodListViewModel: PaymentMethodListViewModel by viewModels {
        InjectorUtils.providePaymentMethodListViewModel(
            DataLayerFactory(),
            BaseApplication.getInstance().paymentState,
            BaseApplication.getInstance().store
        )
    }

    /**
     * CHECKOUT picks the checkout analytics screen and add-page mode; any other value maps to
     * STILL_WANT_IT in the add menu and to the Still Want It screen.
     */
    var paymentViewType:PaymentViewType = PaymentViewType.ACCOUNT
    /**
     * Passed to the adapter and to every fetchPayments call; its total drives the Google Pay
     * request, so a null offer makes loadGooglePayPaymentData do nothing.
     */
    var offer:Offer? = null
    /**
     * Initial selection, copied into the adapter only in onViewCreated; later changes to this
     * field do not reach the list.
     */
    var paymentMethod:PaymentMethod? = null
    /**
     * Handed to PaymentFragment only when the add-payment page is pushed.
     */
    var defaultAddressForNewPayment: Address? = null



    /**
     * Called right after the masterpass web page is pushed.
     */
    abstract fun showCloseMenuItem()
    abstract val navigationManager: NavigationManager?
    abstract fun getAddMenuValue():Int

    /*
     * Fragment overrides
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the add item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration here and unregistration in onDestroyView tie the onEvent handlers to the
        // view's lifetime, so a recreated view registers again.
        EventManager.register(this)

        return inflater.inflate(R.layout.fragment_select_payment_method, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventManager.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentMethodList = view.findViewById(R.id.payment_methods_list_view)
        emptyView = view.findViewById(R.id.my_payment_methods_list_empty)
        paymentMethodList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is created here but attached to the RecyclerView only when updateUI gets a
        // non-empty list.
        adapter = SelectPaymentMethodAdapter(this, offer)
        adapter.selectedPaymentMethod = paymentMethod
        paymentMethodList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Prevent click-through
        makeViewTouchOpaque(view)

        // Must run after the views are looked up, because updateUI writes to them; observing with
        // viewLifecycleOwner stops delivery when the view is destroyed.
        observeLiveData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        tagScreen()
    }

    override fun onResume() {
        super.onResume()

        // The title is set only when this fragment is on top, so a covered instance does not
        // overwrite the visible title.
        if (navigationManager?.isThisTopFragment(this) == true) {
            setTitle()
        }

        // Refetches on every resume, and onRevealed does the same when a fragment above is popped.
        paymentMethodListViewModel.fetchPayments(paymentViewType, offer)
    }

    override fun onRevealed() {
        super.onRevealed()

        if (navigationManager?.isThisTopFragment(this) == true) {
            setTitle()
        }

        paymentMethodListViewModel.fetchPayments(paymentViewType, offer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add page is pushed only when the base class leaves the item unhandled and its id
        // matches getAddMenuValue; for example, ACCOUNT pushes STILL_WANT_IT while CHECKOUT pushes
        // CHECKOUT.
        if (!super.onOptionsItemSelected(item)) {
            if (item.itemId == getAddMenuValue()) {
                pushAddPaymentPageFragment(if (paymentViewType == PaymentViewType.CHECKOUT) {
                            PaymentViewType.CHECKOUT
                        } else {
                            PaymentViewType.STILL_WANT_IT
                        }
                )
                return true
            } else {
                return super.onOptionsItemSelected(item)
            }
        } else {
            return super.onOptionsItemSelected(item)
        }

    }

    /**
     * Observe LiveData.
     */
    fun observeLiveData() {
        // Set UI according to the state of PaymentMethodList.
        paymentMethodListViewModel.paymentMethodListLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> updateUI(result.data)
                is ApiResult.Failure -> {
                    // A readable message goes to a snackbar; otherwise the generic failure
                    // handling runs, and with no navigation manager neither happens.
                    val message = navigationManager?.getMessageFromErrorResponse(result.errorResponse)
                    if (message != null) {
                        SnackbarUtil.showSnackbar(requireView(), message)
                    } else {
                        navigationManager?.handleV3ApiJsonRpcRequestFailures()
                    }
                }
                is ApiResult.Loading -> {
                    // Loading results open or close the waiting fragment, so each true state
                    // should be followed by a false one.
                    if (result.isLoading) {
                        navigationManager?.pushWaitingFragment()
                    } else {
                        navigationManager?.popWaitingFragment()
                    }
                }
            }
        }
    }

    /*
     * Helper methods
     */

    private fun updateUI(payments: ArrayList<PaymentMethod>) {
        // On an empty list only visibility changes, so the adapter keeps whatever data it had
        // before.
        val shouldShowEmpty = payments.isEmpty()
        if (shouldShowEmpty) {
            paymentMethodList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            adapter.paymentMethods = payments
            paymentMethodList.adapter = adapter
            paymentMethodList.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Any completed Google Pay check reloads the list with the current view type and offer.
     */
    fun onEvent(event: GooglePayCheckCompleteEvent) {
        paymentMethodListViewModel.fetchPayments(paymentViewType, offer)
    }

    fun onEvent(event: PaypalNonceCreatedEvent) {
        // The waiting fragment is closed first, then the PayPal postal address is converted into
        // an Address; a null address stays null and is passed on as such.
        navigationManager?.popWaitingFragment()

        val address: Address? = event.address?.let { postalAddress ->
            Address().apply {
                populate(postalAddress)
            }
        }
        val paypalPaymentDetail = PaypalPaymentDetail(
            event.braintreeNonce,
            address,
            event.email
        )

        // Always opens the payment page in CHECKOUT mode carrying the PayPal nonce, address and
        // email.
        val fragment = PaymentFragment.newInstance(null, PaymentViewType.CHECKOUT, null, paypalPaymentDetail)
        navigationManager?.pushFragment(fragment)
    }

    /**
     * Responds to a Google Pay nonce having been created.
     */
    fun onEvent(event: GooglePayBraintreeNonceCreatedEvent) {
        // Remove this fragment if its topFragment..
        val topFragment = navigationManager?.topFragment
        // Pops whenever the top fragment is any BaseSelectPaymentMethodFragment, not only this
        // instance, before storing the new nonce.
        if (topFragment is BaseSelectPaymentMethodFragment) {
            navigationManager?.popFragment()
        }
        paymentMethodListViewModel.updateGooglePayNonce(event.nonce)
    }

    private fun pushAddPaymentPageFragment(
            paymentSourceView: PaymentViewType): BaseFragment {
        val fragment = PaymentFragment.newInstance(null, paymentSourceView, defaultAddressForNewPayment)
        // Uses the slide-left transition; the created fragment is also returned to the caller.
        navigationManager?.pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT)

        return fragment
    }

    /*
     * Abstract methods
     */

    abstract fun setTitle()

    /*
     * Analytics
     */

    private fun tagScreen() {
        // Runs from onAttach, so paymentViewType must already be set when the fragment is
        // attached.
        val analyticsScreenInfo = if (paymentViewType == PaymentViewType.CHECKOUT) {
            // Checkout
            AnalyticsEvents.AnalyticsScreen.CheckoutSelectPayment.info
        } else {
            // Still Want It
            AnalyticsEvents.AnalyticsScreen.StillWantItEditPayment.info
        }
        // Replaces any existing properties on the screen info with the empty checkout set.
        analyticsScreenInfo.properties = AnalyticsEvents.buildEmptyCheckoutProperties()

        tagAnalyticsScreen(analyticsScreenInfo)
    }

    /*
     * OnPaymentMethodSelectListener
     */

    private fun updatePaymentMethod(selectedPaymentMethod: PaymentMethod) {
        // The adapter highlight is updated before listeners receive PaymentMethodSelectedEvent.
        adapter.selectedPaymentMethod = selectedPaymentMethod
        EventManager.post(PaymentMethodSelectedEvent(selectedPaymentMethod))
    }

    override fun onPaymentMethodSelected(paymentMethod: BraintreePaymentMethod) {
        // This fragment is popped before the selection is published.
        navigationManager?.popFragment()
        updatePaymentMethod(paymentMethod as PaymentMethod)
    }

    override fun onPaypalSelected(paymentMethod: BraintreePaymentMethod, isPaypalSetup: Boolean) {
        // Without a PayPal setup, a billing agreement is requested with a display name chosen by
        // isRuelalaApp; the fragment stays so its PayPalListener callbacks can post the result.
        if (!isPaypalSetup) {
            // Set up Paypal for the first time.
            braintreePaymentViewModel.requestPaypalBillingAgreement(if (BaseApplication.getInstance().isRuelalaApp) "Example Store" else "Sample Outlet")
            // DO NOT pop this fragment off the navigation manager.
        } else {
            navigationManager?.popFragment()
            updatePaymentMethod(paymentMethod as PaymentMethod)
        }
    }

    override fun onMasterpassSelected() {
        // Nothing is pushed when the navigation manager is null, but the close item is still
        // shown.
        navigationManager?.let {
            it.pushWebViewPageFragment(
                "https://www.shop.example/cart/checkout/",
                getString(R.string.checkout_with_masterpass),
                false
            )
        }

        showCloseMenuItem()
    }

    /**
     * AfterpayPaymentMethod is passed to updatePaymentMethod directly, with no cast.
     */
    override fun onAfterpaySelected(paymentMethod: AfterpayPaymentMethod) {
        navigationManager?.popFragment()
        updatePaymentMethod(paymentMethod)
    }

    override fun onGooglePaySelected() {
        // Create the update payment method object for this offer checkout.
        val googlePayPaymentMethod: GooglePayPaymentMethod = GooglePaySupport.newGooglePayPaymentMethod(paymentMethodListViewModel.googlePayCardNonce)
        // The Google Pay method is selected at once, even when the nonce it wraps is still null.
        updatePaymentMethod(googlePayPaymentMethod)

        // Request Google Pay payment data when no nonce has been retrieved yet or fetchPayments returns null.
        if (paymentMethodListViewModel.googlePayCardNonce == null || paymentMethodListViewModel.fetchPayments(paymentViewType, offer) == null) {
            loadGooglePayPaymentData()
        }
    }

    override fun loadGooglePayPaymentData() {
        // Without an offer or total, no Google Pay request is made.
        val offerTotal = offer?.total
        offerTotal?.let {
            braintreePaymentViewModel.initiateGooglePayPaymentRequest(it, false)
        }
    }

    override fun addNewPaymentMethod() {
        // Always opens the add page in CHECKOUT mode, unlike the menu path, which depends on
        // paymentViewType.
        pushAddPaymentPageFragment(PaymentViewType.CHECKOUT)
    }

    /* PayPalListener overrides */
    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        // Posts the nonce string, billing address and email; onEvent(PaypalNonceCreatedEvent) in
        // this class turns them into a checkout payment page.
        EventManager.post(PaypalNonceCreatedEvent(payPalAccountNonce.string, payPalAccountNonce.billingAddress, payPalAccountNonce.email))
    }

    override fun onPayPalFailure(error: Exception) {
        // On failure, the event carries only the error message, with a null nonce and a null
        // second value.
        EventManager.post(BraintreeNonceCreatedEvent(null, null, error.message))
    }
}
