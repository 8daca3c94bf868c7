/*
 * An abstract fragment shows the member's saved payment methods and routes add, edit, delete and
 * preferred actions through two view models. Fetches are requested on start and when the fragment
 * is revealed. PaymentMethodsViewModel results flow into update(), which fills the subclass's
 * adapter; loading states push or pop a waiting fragment, and failures go to handleError.
 * View-model events trigger Braintree calls (Google Pay check, PayPal billing agreement) or
 * navigation. Braintree device data is fed back into PaymentMethodsViewModel, and EventManager
 * delivers Google Pay and PayPal results while the fragment is registered.
 */
package com.dortavan.common.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.braintreepayments.api.PostalAddress
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.dortavan.common.R
import com.dortavan.common.address.populate
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.base.toolbar.MenuItems
import com.dortavan.common.base.toolbar.showAddMenuItem
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.braintree.BraintreePaymentEvent
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.GooglePayCheckCompleteEvent
import com.dortavan.common.event.PaypalNonceCreatedEvent
import com.dortavan.common.pages.adapters.payment.BaseViewPaymentsListAdapter
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.payment.PaymentFragment
import com.dortavan.common.payment.PaypalPaymentDetail
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.viewmodel.PaymentMethodsEvent
import com.dortavan.common.viewmodel.PaymentMethodsViewModel

abstract class BasePaymentMethodsFragment : BaseFragment(), PaymentMethodsListener {

    /**
     * Scoped to this fragment, so each instance has its own list state.
     */
    private val paymentMethodsViewModel: PaymentMethodsViewModel by viewModels()
    /**
     * Scoped to the host activity, so Braintree readiness and collected device data are shared
     * with other fragments of that activity.
     */
    private val braintreePaymentViewModel: BraintreePaymentViewModel by activityViewModels()

    /**
     * When null, navigation, loading and toolbar calls are skipped, and update() treats the
     * fragment as not on top, so the list is never filled.
     */
    abstract val navigationManager: NavigationManager?
    abstract val adapter: BaseViewPaymentsListAdapter
    /**
     * Passed to the PayPal billing agreement request when the view model emits
     * RequestBillingAddress.
     */
    abstract val paypalDisplayName: String


    override fun onAttach(context: Context) {
        super.onAttach(context)
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.CreditCards.info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // The waiting fragment is ignored so a loading overlay on top does not stop the toolbar
        // from being refreshed.
        if (navigationManager?.isThisTopFragmentIgnoringWaitingFragment(this) == true) {
            showAddMenuItem(mActivity)
            updateActionBar(mActivity, getString(R.string.action_bar_title_payment))
        }
    }

    /**
     * Unlike onResume, this refreshes the toolbar without the top-fragment check, and it also
     * re-fetches so the list shows changes made on pages pushed above it.
     */
    override fun onRevealed() {
        super.onRevealed()
        updateActionBar(mActivity, getString(R.string.action_bar_title_payment))
        showAddMenuItem(mActivity)
        fetchBraintreePaymentMethods()
    }

    override fun onStart() {
        super.onStart()
        EventManager.register(this)
        // Fetches on every start, so returning from the background reloads the list.
        fetchBraintreePaymentMethods()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventManager.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.page_payment_methods, container, false)
        // this prevents the touched view from passing through to the next fragment
        makeViewTouchOpaque(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
        // The result comes back as DeviceDataCollected on onEvent and is handed to
        // paymentMethodsViewModel.updateDeviceData in observeLiveData.
        braintreePaymentViewModel.collectDeviceData()
    }

    private fun observeLiveData() {
        paymentMethodsViewModel.paymentMethodListLiveData().observe(viewLifecycleOwner) { request ->
            when (request) {
                is ApiResult.Success -> {
                    // Success always passes showEmptyView = false, so an empty list still shows
                    // the list view rather than the empty placeholder.
                    update(showEmptyView = false, request.data)
                }
                is ApiResult.Failure -> {
                    // The error response is turned into a string, and the subclass decides how to
                    // present it.
                    handleError(request.errorResponse.toString())
                }
                is ApiResult.Loading -> {
                    when (request.isLoading) {
                        true -> showLoading()
                        else -> hideLoading()
                    }
                }
                else -> Unit
            }
        }
        paymentMethodsViewModel.paymentMethodsEventLiveData().observe(viewLifecycleOwner) { event ->
            hideLoading()
            when (event) {
                is PaymentMethodsEvent.CheckIfGooglePlayReady -> {
                    braintreePaymentViewModel.checkIfGooglePlayReady()
                }
                is PaymentMethodsEvent.RequestBillingAddress -> {
                    braintreePaymentViewModel.requestPaypalBillingAgreement(paypalDisplayName)
                }
                is PaymentMethodsEvent.PushEditPaymentPageFragment -> {
                    pushEditPaymentPageFragment(event.paymentMethod)
                }
                is PaymentMethodsEvent.PaymentMethodDeleted -> {
                    // After a delete, the list is fetched again so the removed method disappears.
                    paymentMethodsViewModel.fetchBraintreePaymentMethods()
                }
                else -> Unit
            }
        }
        braintreePaymentViewModel.onEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BraintreePaymentEvent.DeviceDataCollected -> {
                    paymentMethodsViewModel.updateDeviceData(event.data)
                }
                else -> Unit
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var eventHandled = super.onOptionsItemSelected(item)
        // The superclass gets the first chance to handle the item; only an unhandled ADD item goes
        // further.
        if (eventHandled || item.itemId != MenuItems.ADD.value) {
            return eventHandled
        }
        // When another fragment is on top, the ADD item is left unhandled and false is returned.
        if (navigationManager?.isThisTopFragmentIgnoringWaitingFragment(this) == true) {
            // If Braintree is not ready, a re-fetch is started and a snackbar is shown, but the
            // click still counts as handled.
            if (braintreePaymentViewModel.isBraintreeReady) {
                pushAddPaymentPageFragment()
            } else {
                fetchBraintreePaymentMethods()
                SnackbarUtil.showSnackbar(activity as Activity?, getString(R.string.cant_add_payment_method))
            }
            eventHandled = true
        }
        return eventHandled
    }

    private fun fetchBraintreePaymentMethods() {
        paymentMethodsViewModel.fetchBraintreePaymentMethods()
    }

    private fun pushAddPaymentPageFragment() {
        // A null payment method opens PaymentFragment in add mode; pushEditPaymentPageFragment
        // passes the method to edit instead.
        val fragment = PaymentFragment.newInstance(null, PaymentViewType.ACCOUNT)
        navigationManager?.pushFragment(fragment)
    }

    fun displaySnackbar(message: String) {
        SnackbarUtil.showSnackbar(activity as Activity?, message)
    }

    fun update(showEmptyView: Boolean, paymentMethods: List<PaymentMethod>) {
        // Only the top fragment touches its views; data arriving while covered is dropped, and
        // onRevealed fetches it again.
        val isThisFragmentVisible = (navigationManager?.isThisTopFragmentIgnoringWaitingFragment(this) == true)
        if (isThisFragmentVisible) {
            val myPaymentMethodsList = view?.findViewById<ListView>(R.id.my_payment_methods_list_view)
            val myPaymentMethodsEmpty = view?.findViewById<View>(R.id.my_payment_methods_list_empty)
            if (showEmptyView) {
                myPaymentMethodsEmpty?.visibility = View.VISIBLE
                myPaymentMethodsList?.visibility = View.GONE
            } else {
                myPaymentMethodsEmpty?.visibility = View.GONE
                myPaymentMethodsList?.visibility = View.VISIBLE

                // The adapter is attached once and reused; later updates only replace its
                // contents.
                if (myPaymentMethodsList?.adapter == null) {
                    myPaymentMethodsList?.adapter = adapter
                }
                (myPaymentMethodsList?.adapter as? BaseViewPaymentsListAdapter)?.let {
                    // Clear, addAll, then notify replaces the whole list: 3 old rows and 2 new
                    // ones leave exactly 2 rows.
                    it.clear()
                    it.addAll(paymentMethods)
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    fun pushEditPaymentPageFragment(paymentMethod: BraintreePaymentMethod) {
        val fragment = PaymentFragment.newInstance(paymentMethod, PaymentViewType.ACCOUNT)
        navigationManager?.pushFragment(fragment)
    }

    private fun pushAddPaypalPaymentPageFragment(
        nonce: String,
        address: PostalAddress?,
        email: String?
    ) {
        // The Braintree PostalAddress is copied into an app Address via populate; a null address
        // stays null.
        val addressToPass = address?.let { postalAddress ->
            Address().apply {
                populate(postalAddress)
            }
        }
        // No existing payment method, the ACCOUNT view type, and a PaypalPaymentDetail carrying
        // the nonce, address and email for the new PayPal method.
        val fragment = PaymentFragment.newInstance(
            null,
            PaymentViewType.ACCOUNT,
            null,
            PaypalPaymentDetail(nonce, addressToPass, email)
        )

        navigationManager?.pushFragment(fragment)
    }

    override fun showLoading() {
        // Loading is shown as a waiting fragment on the navigation stack, which is why the
        // top-fragment checks ignore it.
        navigationManager?.pushWaitingFragment()
    }

    override fun hideLoading() {
        navigationManager?.popWaitingFragment()
    }

    /**
     * Bus handler: once the Google Pay readiness check finishes, the list is fetched again.
     */
    fun onEvent(googlePayCheckCompleteEvent: GooglePayCheckCompleteEvent) {
        fetchBraintreePaymentMethods()
    }

    fun onEvent(paypalNonceCreatedEvent: PaypalNonceCreatedEvent) {
        // Pops the waiting fragment left from the PayPal flow before pushing the prefilled add
        // page.
        hideLoading()
        pushAddPaypalPaymentPageFragment(
            paypalNonceCreatedEvent.braintreeNonce,
            paypalNonceCreatedEvent.address,
            paypalNonceCreatedEvent.email
        )
    }

    override fun onPaymentClicked(paymentMethod: BraintreePaymentMethod) {
        paymentMethodsViewModel.handlePaymentClicked(paymentMethod)
    }

    override fun onEditPaymentClicked(paymentMethod: BraintreePaymentMethod) {
        // Editing, like adding, requires Braintree to be ready; otherwise only a snackbar is
        // shown.
        if (braintreePaymentViewModel.isBraintreeReady) {
            paymentMethodsViewModel.handleEditPaymentClicked(paymentMethod)
        } else {
            displaySnackbar(getResourceString(R.string.cant_edit_payment_method))
        }
    }

    override fun onDeletePaymentClicked(paymentMethod: BraintreePaymentMethod) {
        paymentMethodsViewModel.handleDeletePaymentClicked(paymentMethod)
    }

    override fun onPreferredPaymentClicked(paymentMethod: PaymentMethod) {
        paymentMethodsViewModel.onPreferredClicked(paymentMethod)
    }

    /**
     * Receives the stringified error response from a failed list fetch.
     */
    abstract fun handleError(errorMessage: String)
}
