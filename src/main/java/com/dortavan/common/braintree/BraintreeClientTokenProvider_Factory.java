/*
 * Dagger factory that builds a BraintreeClientTokenProvider from a PaymentSupportState and a
 * DataLayer. get pulls one value from each stored provider and passes both to newInstance, which
 * calls the constructor, so each get call builds a new instance.
 */
package com.dortavan.common.braintree;

import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BraintreeClientTokenProvider_Factory implements Factory<BraintreeClientTokenProvider> {
  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  private final Provider<DataLayer> dataLayerProvider;

  public BraintreeClientTokenProvider_Factory(
      Provider<PaymentSupportState> paymentSupportStateProvider,
      Provider<DataLayer> dataLayerProvider) {
    this.paymentSupportStateProvider = paymentSupportStateProvider;
    this.dataLayerProvider = dataLayerProvider;
  }

  @Override
  public BraintreeClientTokenProvider get() {
    // The providers are read in constructor order: payment support state first, then data layer.
    return newInstance(paymentSupportStateProvider.get(), dataLayerProvider.get());
  }

  public static BraintreeClientTokenProvider_Factory create(
      Provider<PaymentSupportState> paymentSupportStateProvider,
      Provider<DataLayer> dataLayerProvider) {
    return new BraintreeClientTokenProvider_Factory(paymentSupportStateProvider, dataLayerProvider);
  }

  /**
   * Static entry point for building with values already at hand, without going through the
   * providers.
   */
  public static BraintreeClientTokenProvider newInstance(
      PaymentSupportState paymentSupportState, DataLayer dataLayer) {
    return new BraintreeClientTokenProvider(paymentSupportState, dataLayer);
  }
}
