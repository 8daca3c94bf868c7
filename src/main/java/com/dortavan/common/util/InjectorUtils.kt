/*
 * Builds view models and view-model factories for the search, brand navigation, address, payment,
 * checkout and payment-method screens, assembling their dependencies in one place. The search and
 * brand factories both get a SearchNavActionRepository obtained through getInstance from the
 * search-nav-action DAO of the AppDatabase for the given context. The remaining functions take
 * their dependencies as arguments and pass them on unchanged, so callers supply the
 * DataLayerFactory, Store and tracker.
 */
package com.dortavan.common.util

import android.content.Context

import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.data.local.storage.AppDatabase
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.store.Store
import com.dortavan.common.address.AddressUpdateViewModelFactory
import com.dortavan.common.address.AddressViewModel
import com.dortavan.common.address.AddressViewModelParams
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.pages.views.PaymentViewType
import com.dortavan.common.payment.PaymentUpdateViewModelFactory
import com.dortavan.common.payment.PaymentViewModel
import com.dortavan.common.payment.PaymentViewModelFactory
import com.dortavan.common.payment.PaymentViewModelParams
import com.dortavan.common.viewmodel.BrandNavModelFactory
import com.dortavan.common.viewmodel.CheckoutPageViewModelFactory
import com.dortavan.common.viewmodel.PaymentMethodListViewModelFactory
import com.dortavan.common.viewmodel.SearchViewModelFactory

object InjectorUtils {

    /**
     * Looks up the database for the context and hands its search-nav-action DAO to the
     * repository's getInstance, so both search-related factories are built on repositories from
     * the same DAO source.
     */
    private fun getSearchNavActionRepository(context: Context): SearchNavActionRepository {
        return SearchNavActionRepository.getInstance(
            AppDatabase.getInstance(context).searchNavActionDao()
        )
    }

    fun provideSearchViewModelFactory (context: Context) : SearchViewModelFactory {
        return SearchViewModelFactory(getSearchNavActionRepository(context))
    }

    fun provideBrandNavViewModelFactory (context: Context) : BrandNavModelFactory {
        return BrandNavModelFactory(getSearchNavActionRepository(context))
    }

    /**
     * Returns a ready view model rather than a factory, wrapping the existing addresses and the
     * billing flag in AddressViewModelParams.
     */
    fun providesAddressViewModel(context: Context, isBillingAddress: Boolean, existingAddreses: List<Address>) : AddressViewModel  {
        return AddressViewModel(AddressViewModelParams(existingAddreses, isBillingAddress))
    }

    /**
     * Also returns a ready view model; the PaymentViewType reaches it through
     * PaymentViewModelParams.
     */
    fun providesPaymentViewModel(invocationContext: PaymentViewType) : PaymentViewModel  {
        return PaymentViewModel(PaymentViewModelParams(invocationContext))
    }

    fun providesAddressUpdateViewModelFactory(apiFactory: DataLayerFactory) : AddressUpdateViewModelFactory {
        return AddressUpdateViewModelFactory(apiFactory)
    }

    fun providesPaymentViewModelFactory(invocationContext: PaymentViewType) : PaymentViewModelFactory {
        return PaymentViewModelFactory(invocationContext)
    }

    fun providesPaymentUpdateViewModelFactory(apiFactory: DataLayerFactory): PaymentUpdateViewModelFactory {
        return PaymentUpdateViewModelFactory(apiFactory)
    }

    /**
     * discoverySession and member are nullable and are forwarded as null when the caller has none.
     */
    fun providesCheckoutPageViewModelFactory(dataLayer: DataLayerFactory, performanceTracker: PerformanceTracker, paymentState: PaymentSupportState, store: Store, discoverySession: DiscoverySession?, member: Member?): CheckoutPageViewModelFactory {
        return CheckoutPageViewModelFactory(dataLayer, performanceTracker, paymentState, store, discoverySession, member)
    }

    fun providePaymentMethodListViewModel(dataLayer: DataLayerFactory, paymentState: PaymentSupportState, store: Store): PaymentMethodListViewModelFactory {
        return PaymentMethodListViewModelFactory(dataLayer, paymentState, store)
    }
}
