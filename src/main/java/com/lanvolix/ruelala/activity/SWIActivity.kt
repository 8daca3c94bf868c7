/*
 * Hosts a single product page, built from the product the application store holds as selected plus
 * an optional quantity extra, and closes itself when no product is selected. On a fresh start it
 * adds its delegates before the base create step, and it pushes the first fragment only after the
 * layout exists. Each create also attaches a payment manager whose busy flag pushes or pops a
 * waiting fragment. Back and the home button share one path, which hides the keyboard and plays a
 * slide-out animation.
 */
package com.lanvolix.ruelala.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.braintreepayments.api.ClientTokenProvider
import com.dortavan.common.base.FragmentTransactionFactory
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.RLLApplication
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.databinding.ActivityMainLayoutBinding
import com.lanvolix.ruelala.pages.fragments.StillWantItPageFragment
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.toolbar.initializeCustomActionBar
import com.dortavan.common.braintree.BraintreePaymentManager
import com.dortavan.common.braintree.BraintreePaymentViewModel
import com.dortavan.common.login.LoginLauncher
import com.dortavan.common.util.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity

@AndroidEntryPoint(BaseRueActivity::class)
class SWIActivity : Hilt_SWIActivity(), LoginLauncher {

    @Inject
    lateinit var clientTokenProvider: ClientTokenProvider

    @Inject
    lateinit var paymentSupportState: PaymentSupportState

    private lateinit var binding: ActivityMainLayoutBinding

    private val braintreePaymentViewModel : BraintreePaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Delegates are added only on a fresh start and before super.onCreate, so they are in
        // place when the base class's create step runs; a restored activity skips this.
        if (savedInstanceState == null) {
            setupDelegates()
        }
        super.onCreate(savedInstanceState)
        // The layout is set up on every create, and the first fragment only on a fresh start; a
        // restored activity gets its fragments back into this layout.
        binding = ActivityMainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeCustomActionBar( this)
        if (savedInstanceState == null) {
            pushFragmentFromIntent()
        }

        // Shows or hides the waiting indicator while a payment request is in progress
        val manager = BraintreePaymentManager(
            this,
            braintreePaymentViewModel,
            clientTokenProvider,
            paymentSupportState,
            "") {
            if (it) {
                navigationManager.pushWaitingFragment()
            } else {
                navigationManager.popWaitingFragment()
            }
        }

        // A new manager is built on every create, and observing the lifecycle ties it to this
        // activity instance.
        lifecycle.addObserver(manager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        setMenu(menu)
        menuInflater.inflate(R.menu.rgg_menu, menu)
        // The badge is refreshed after inflation, so the menu items it updates already exist.
        refreshBagCountBadge()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled: Boolean = super.onOptionsItemSelected(item)
        if (!handled) {
            if (android.R.id.home == item.itemId) {
                // Home is handled here only when the base class declined it, and it then takes the
                // same path as the back key.
                onBackPressed()
                handled = true
            }
        }
        return handled
    }

    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getActivity(): BaseActivity = this

    override fun setupDelegates() {
        addDelegateOfType(0)
        addDelegateOfType(7)
    }

    private fun pushFragmentFromIntent() {
        val bundle = intent.extras
        // Missing extras or a missing key both give a quantity of 0.
        val quantity = bundle?.getInt("quantity") ?: 0
        val product: RGGProduct? = RLLApplication.getInstance().store.selectedProduct
        if (product != null) { // Launch SWI page if (store.selectedProduct != null)
            // A product whose selectedSku is null falls back to its first sku, so skus [A, B] give
            // A; null skus give a null sku.
            val selectedSku = product.selectedSku ?: product.skus?.get(0)
            val fragment: StillWantItPageFragment = StillWantItPageFragment.newInstance(product, selectedSku, quantity)
            navigationManager.pushFragment(fragment, FragmentTransactionFactory.TRANSITION_TYPE_NONE)
        } else {
            // If no product, just exit activity
            onBackPressed()
        }
    }
}
