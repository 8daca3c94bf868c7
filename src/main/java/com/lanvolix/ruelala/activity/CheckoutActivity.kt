/*
 * Hosts checkout in one activity. On first creation it adds its delegates, inflates the shared
 * main layout and pushes the domestic or international checkout page, passing on the two launch
 * flags. On every creation, re-creation included, it builds a BraintreePaymentManager tied to its
 * lifecycle, whose progress callback pushes or pops the navigation manager's waiting page. Back
 * first lets a hosted web-view checkout page step back, then falls through to the base behaviour
 * with a slide animation. The toolbar's home item takes the same path.
 */
package com.lanvolix.ruelala.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.braintreepayments.api.ClientTokenProvider
import com.dortavan.common.base.FragmentTransactionFactory
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.databinding.ActivityMainLayoutBinding
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.lanvolix.ruelala.pages.fragments.DomesticCheckoutPageFragment
import com.lanvolix.ruelala.pages.fragments.InternationalCheckoutPageFragment
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import com.dortavan.common.braintree.BraintreePaymentManager
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.pages.fragments.BorderfreeCheckoutWebviewCommonFragment
import com.dortavan.common.pages.fragments.EswCheckoutWebviewFragment
import com.dortavan.common.util.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The checkout screen: the bag with address, payment and shipping method, and placing the order.
 * It hosts the domestic checkout page, or the international one while the member ships abroad.
 * Extras: "checkout_cart_update" (the bag changed before checkout) and
 * "checkout_buy_with_google_pay" (pay at once with Google Pay), handed on to the page.
 */
@AndroidEntryPoint(BaseRueActivity::class)
class CheckoutActivity : Hilt_CheckoutActivity() {

    @Inject
    lateinit var clientTokenProvider: ClientTokenProvider

    @Inject
    lateinit var paymentSupportState: PaymentSupportState

    private lateinit var binding: ActivityMainLayoutBinding

    private val braintreePaymentViewModel: BraintreePaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            setupDelegates()
        }
        super.onCreate(savedInstanceState)
        // On re-creation no layout is inflated and no page is pushed, so binding stays
        // uninitialized and must not be read on that path.
        if (savedInstanceState == null) {
            binding = ActivityMainLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initializeCustomActionBar()
            pushCheckoutPage()
        }

        // Card, PayPal and Google Pay requests of the page run through this manager; the waiting
        // page covers the screen while one is in progress.
        val manager = BraintreePaymentManager(
            this,
            braintreePaymentViewModel,
            clientTokenProvider,
            paymentSupportState,
            "$packageName.checkout.braintree"
        ) { showProgress ->
            if (showProgress) {
                navigationManager.pushWaitingFragment()
            } else {
                navigationManager.popWaitingFragment()
            }
        }
        // The manager is built outside the saved-state checks, so a re-created activity gets its
        // own manager observing the new lifecycle.
        lifecycle.addObserver(manager)
    }

    private fun pushCheckoutPage() {
        val cartWasUpdated = intent.getBooleanExtra("checkout_cart_update", false)
        val buyWithGooglePay = intent.getBooleanExtra("checkout_buy_with_google_pay", false)
        // The choice is made once, at first creation, so a shipping change while this screen is
        // open does not swap the page.
        val page = if (BaseApplication.getInstance().isShippingInternational()) {
            InternationalCheckoutPageFragment().apply {
                // The international page receives the two flags as plain arguments under the
                // intent's keys, while the domestic page gets them through its newInstance.
                arguments = bundleOf(
                    "checkout_cart_update" to cartWasUpdated,
                    "checkout_buy_with_google_pay" to buyWithGooglePay
                )
            }
        } else {
            DomesticCheckoutPageFragment.newInstance(cartWasUpdated, buyWithGooglePay)
        }
        navigationManager.pushFragment(page, FragmentTransactionFactory.TRANSITION_TYPE_NONE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        setMenu(menu)
        menuInflater.inflate(R.menu.rgg_menu, menu)
        // Runs after rgg_menu is inflated, so the refresh sees that menu's items.
        refreshBagCountBadge()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = super.onOptionsItemSelected(item)
        // Home goes to onBackPressed only when the base class left the item unhandled, so the up
        // arrow acts like the back key.
        if (!handled && android.R.id.home == item.itemId) {
            onBackPressed()
            handled = true
        }
        return handled
    }

    override fun onBackPressed() {
        hideKeyboard(this)
        // a hosted checkout page steps back through its own pages first
        val handled = when (val page = navigationManager.topFragment) {
            is BorderfreeCheckoutWebviewCommonFragment -> page.handleWebViewBackPress()
            is EswCheckoutWebviewFragment -> page.handleWebViewBackPress()
            else -> false
        }
        // When a web-view page has consumed back, the activity neither pops a page nor plays the
        // animation.
        if (handled) return
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun setupDelegates() {
        addDelegateOfType(0)
        addDelegateOfType(7)
    }
}
