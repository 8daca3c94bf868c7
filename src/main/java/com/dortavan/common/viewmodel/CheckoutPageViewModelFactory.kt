/*
 * Creates the checkout view model for a ViewModelProvider. It picks
 * InternationalCheckoutPageViewModel when the application ships internationally, and
 * CheckoutPageViewModel otherwise. Both receive the same six dependencies in the same order, with
 * the data layer taken from the factory's dataLayer property.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.store.Store
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.base.BaseApplication

class CheckoutPageViewModelFactory(
    private val dataLayer: DataLayerFactory,
    private val performanceTracker: PerformanceTracker,
    private val paymentState: PaymentSupportState,
    private val store: Store,
    private val discoverySession: DiscoverySession?,
    private val member: Member?,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked, so whatever class is requested, one of these two checkout view models
     * is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The flag is read on each create call, not when the factory is built.
        val viewModel = if (BaseApplication.instance.isShippingInternational) {
            InternationalCheckoutPageViewModel(
                dataLayer.dataLayer,
                performanceTracker,
                paymentState,
                store,
                discoverySession,
                member
            )
        } else {
            CheckoutPageViewModel(
                dataLayer.dataLayer,
                performanceTracker,
                paymentState,
                store,
                discoverySession,
                member
            )
        }
        return viewModel as T
    }
}
