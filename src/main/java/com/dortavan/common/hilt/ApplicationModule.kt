/*
 * Hilt module for the application-wide component, giving app-lifetime instances of analytics,
 * payment state, the data layer and the event bus.
 */
package com.dortavan.common.hilt

import android.content.Context

import com.braintreepayments.api.ClientTokenProvider
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.dortavan.common.analytics.AnalyticsService
import com.dortavan.common.analytics.AnalyticsServiceImpl
import com.dortavan.common.braintree.BraintreeClientTokenProvider
import com.dortavan.common.event.EventBus

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun provideAnalyticsService(@ApplicationContext appContext : Context) : AnalyticsService = AnalyticsServiceImpl(appContext)

    @Provides
    @Singleton
    fun providePaymentSupportState() : PaymentSupportState = PaymentSupportState()

    /**
     * A DataLayerFactory is built once, and only its dataLayer is kept as the singleton.
     */
    @Provides
    @Singleton
    fun provideDataLayer() : DataLayer = DataLayerFactory().dataLayer

    /**
     * Not scoped, so each injection gets a new BraintreeClientTokenProvider. All of them share the
     * singleton PaymentSupportState and DataLayer.
     */
    @Provides
    fun provideBraintreeClientTokenProvider(paymentSupportState : PaymentSupportState, dataLayer : DataLayer) : ClientTokenProvider = BraintreeClientTokenProvider(paymentSupportState, dataLayer)

    @Provides
    @Singleton
    fun provideEventBus() : EventBus = EventBus()

}
