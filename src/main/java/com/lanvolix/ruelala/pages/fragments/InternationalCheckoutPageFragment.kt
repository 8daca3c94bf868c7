/*
 * Specializes the domestic checkout page for international orders: Hilt's annotation makes the
 * Hilt_ base extend DomesticCheckoutPageFragment, and this class swaps in its own view model,
 * title and error text. The view model is built lazily on first read from a factory fed with the
 * app's payment state, store, discovery session and current member. Each start of the fragment
 * opens a separate checkout session for the member unless the ESW switch is enabled.
 */
package com.lanvolix.ruelala.pages.fragments

import androidx.fragment.app.viewModels
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.local.session.BorderfreeSessionManager
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.viewmodel.InternationalCheckoutPageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DomesticCheckoutPageFragment::class)
class InternationalCheckoutPageFragment : Hilt_InternationalCheckoutPageFragment() {
    /**
     * Created on first read and owned by this fragment, so the factory arguments are taken from
     * the application singletons at that moment.
     */
    override val checkoutPageViewModel: InternationalCheckoutPageViewModel by viewModels {
        InjectorUtils.providesCheckoutPageViewModelFactory(
            DataLayerFactory(),
            PerformanceTracker.getInstance(),
            BaseApplication.getInstance().paymentState,
            BaseApplication.getInstance().store,
            DiscoverySessionManager.getSession(),
            BaseApplication.member,
        )
    }

    override fun onStart() {
        super.onStart()
        if (!ESW().isSwitchEnabled) {
            // The member id may be null when no member is set; it is passed on as is.
            BorderfreeSessionManager.startSession(BaseApplication.member?.id)
        }
    }

    override fun setTitle() {
        pageActivity?.let { updateActionBar(it, getString(R.string.action_bar_title_bag)) }
    }

    override fun handleError(error: Throwable?, errorResponse: ErrorResponse?) {
        // Both arguments are ignored; every failure shows the same fixed message through the
        // string overload.
        handleError("Sorry, something went wrong. Please try again later, or choose to ship to US.")
    }
}
