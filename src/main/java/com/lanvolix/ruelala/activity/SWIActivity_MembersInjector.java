/*
 * Implements Dagger's MembersInjector for SWIActivity. It holds two javax.inject providers, and
 * each injectMembers call takes one value from each provider and writes it straight into the
 * activity's clientTokenProvider and paymentSupportState fields. The static inject methods do the
 * actual field writes, so they can set values directly without going through the providers.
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
public final class SWIActivity_MembersInjector implements MembersInjector<SWIActivity> {
  private final Provider<ClientTokenProvider> clientTokenProvider;

  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  public SWIActivity_MembersInjector(Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    this.clientTokenProvider = clientTokenProvider;
    this.paymentSupportStateProvider = paymentSupportStateProvider;
  }

  public static MembersInjector<SWIActivity> create(
      Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    return new SWIActivity_MembersInjector(clientTokenProvider, paymentSupportStateProvider);
  }

  @Override
  public void injectMembers(SWIActivity instance) {
    // Both providers are queried on every call, so instance sharing follows their bindings.
    injectClientTokenProvider(instance, clientTokenProvider.get());
    injectPaymentSupportState(instance, paymentSupportStateProvider.get());
  }

  public static void injectClientTokenProvider(SWIActivity instance,
      ClientTokenProvider clientTokenProvider) {
    // This is a direct field write, so the field must be non-private and visible from this
    // package.
    instance.clientTokenProvider = clientTokenProvider;
  }

  public static void injectPaymentSupportState(SWIActivity instance,
      PaymentSupportState paymentSupportState) {
    instance.paymentSupportState = paymentSupportState;
  }
}
