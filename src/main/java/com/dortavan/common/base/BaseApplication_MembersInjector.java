/*
 * Sets the paymentState field of a BaseApplication from a Dagger Provider: create wraps the
 * provider, and injectMembers passes one value from it to the static injectPaymentState, which
 * writes the field.
 */
package com.dortavan.common.base;

import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<PaymentSupportState> paymentStateProvider;

  public BaseApplication_MembersInjector(Provider<PaymentSupportState> paymentStateProvider) {
    this.paymentStateProvider = paymentStateProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<PaymentSupportState> paymentStateProvider) {
    return new BaseApplication_MembersInjector(paymentStateProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Calls get() on every injection, so each call takes whatever value the provider supplies at
    // that moment.
    injectPaymentState(instance, paymentStateProvider.get());
  }

  public static void injectPaymentState(BaseApplication instance,
      PaymentSupportState paymentState) {
    instance.paymentState = paymentState;
  }
}
