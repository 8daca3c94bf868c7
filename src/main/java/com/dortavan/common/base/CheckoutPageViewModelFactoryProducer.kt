/*
 * Builds the checkout page view model factory from a new data layer and the application's shared
 * payment state, store, discovery session and member.
 */
package com.dortavan.common.base

import androidx.lifecycle.ViewModelProvider
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.util.InjectorUtils

internal object CheckoutPageViewModelFactoryProducer : () -> ViewModelProvider.Factory {
    /**
     * Every call reads these singletons afresh, so the factory reflects their values when it is
     * requested, not when this object loads.
     */
    override fun invoke(): ViewModelProvider.Factory =
        InjectorUtils.providesCheckoutPageViewModelFactory(DataLayerFactory(),
                PerformanceTracker.getInstance(),
                BaseApplication.instance.paymentState,
                BaseApplication.instance.store,
                DiscoverySessionManager.getSession(),
                BaseApplication.member)
}
