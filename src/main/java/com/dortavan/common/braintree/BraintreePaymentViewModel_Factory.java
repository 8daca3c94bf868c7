/*
 * Dagger factory for BraintreePaymentViewModel: create stores a PaymentSupportState provider, and
 * every get reads one value from it and builds a new view model through newInstance.
 */
package com.dortavan.common.braintree;

import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BraintreePaymentViewModel_Factory implements Factory<BraintreePaymentViewModel> {
  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  public BraintreePaymentViewModel_Factory(
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    this.paymentSupportStateProvider = paymentSupportStateProvider;
  }

  @Override
  public BraintreePaymentViewModel get() {
    // Nothing is cached here, so two get calls produce two distinct view models.
    return newInstance(paymentSupportStateProvider.get());
  }

  public static BraintreePaymentViewModel_Factory create(
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    return new BraintreePaymentViewModel_Factory(paymentSupportStateProvider);
  }

  /**
   * Can be called directly when a PaymentSupportState is already available.
   */
  public static BraintreePaymentViewModel newInstance(PaymentSupportState paymentSupportState) {
    return new BraintreePaymentViewModel(paymentSupportState);
  }
}
