/*
 * Implements Dagger's MembersInjector for CheckoutActivity. It holds two javax.inject providers,
 * and each injectMembers call takes one value from each provider and writes it straight into the
 * activity's clientTokenProvider and paymentSupportState fields. The static inject methods do the
 * actual field writes, so values already in hand can also be set directly without the providers.
 */
package com.lanvolix.ruelala.activity;

import com.braintreepayments.api.ClientTokenProvider;
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<ClientTokenProvider> clientTokenProvider;

  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  public CheckoutActivity_MembersInjector(
      Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    this.clientTokenProvider = clientTokenProvider;
    this.paymentSupportStateProvider = paymentSupportStateProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    return new CheckoutActivity_MembersInjector(clientTokenProvider, paymentSupportStateProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Each call asks both providers again, so whether the activity gets shared or fresh instances
    // depends on how those providers are bound.
    injectClientTokenProvider(instance, clientTokenProvider.get());
    injectPaymentSupportState(instance, paymentSupportStateProvider.get());
  }

  public static void injectClientTokenProvider(CheckoutActivity instance,
      ClientTokenProvider clientTokenProvider) {
    // This is a direct field write, so the target field must be non-private and visible from this
    // package.
    instance.clientTokenProvider = clientTokenProvider;
  }

  public static void injectPaymentSupportState(CheckoutActivity instance,
      PaymentSupportState paymentSupportState) {
    instance.paymentSupportState = paymentSupportState;
  }
}
