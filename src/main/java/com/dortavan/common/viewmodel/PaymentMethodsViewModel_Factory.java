/*
 * Dagger factory that builds PaymentMethodsViewModel. get() resolves a DataLayer and a
 * PaymentSupportState from its two providers and hands them to newInstance, which calls the
 * constructor. create() wraps a pair of providers in a factory, and newInstance can be called
 * directly when the dependencies are already resolved.
 */
package com.dortavan.common.viewmodel;

import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsViewModel_Factory implements Factory<PaymentMethodsViewModel> {
  private final Provider<DataLayer> dataLayerProvider;

  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  public PaymentMethodsViewModel_Factory(Provider<DataLayer> dataLayerProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    this.dataLayerProvider = dataLayerProvider;
    this.paymentSupportStateProvider = paymentSupportStateProvider;
  }

  @Override
  public PaymentMethodsViewModel get() {
    // Both providers are queried on every call, and each call constructs a new view model.
    return newInstance(dataLayerProvider.get(), paymentSupportStateProvider.get());
  }

  public static PaymentMethodsViewModel_Factory create(
      Provider<DataLayer> dataLayerProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    return new PaymentMethodsViewModel_Factory(dataLayerProvider, paymentSupportStateProvider);
  }

  public static PaymentMethodsViewModel newInstance(DataLayer dataLayer,
      PaymentSupportState paymentSupportState) {
    return new PaymentMethodsViewModel(dataLayer, paymentSupportState);
  }
}
