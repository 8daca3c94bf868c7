/*
 * Fills the clientTokenProvider and paymentSupportState fields of
 * TopLevelEventsListEntryPointActivity. create or the constructor stores one Provider per field.
 * injectMembers calls get() on each provider, client token first and payment support state second,
 * and passes each value to a static setter. Each setter writes the activity's field directly and
 * can also be called on its own.
 */
package com.lanvolix.ruelala.activity;

import com.braintreepayments.api.ClientTokenProvider;
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TopLevelEventsListEntryPointActivity_MembersInjector implements MembersInjector<TopLevelEventsListEntryPointActivity> {
  // Providers are stored rather than values, so every injectMembers call asks for a value again.
  // Whether the same instance comes back depends on how the type is bound.
  private final Provider<ClientTokenProvider> clientTokenProvider;

  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  public TopLevelEventsListEntryPointActivity_MembersInjector(
      Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    this.clientTokenProvider = clientTokenProvider;
    this.paymentSupportStateProvider = paymentSupportStateProvider;
  }

  public static MembersInjector<TopLevelEventsListEntryPointActivity> create(
      Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PaymentSupportState> paymentSupportStateProvider) {
    return new TopLevelEventsListEntryPointActivity_MembersInjector(clientTokenProvider, paymentSupportStateProvider);
  }

  @Override
  public void injectMembers(TopLevelEventsListEntryPointActivity instance) {
    injectClientTokenProvider(instance, clientTokenProvider.get());
    injectPaymentSupportState(instance, paymentSupportStateProvider.get());
  }

  @InjectedFieldSignature("com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity.clientTokenProvider")
  public static void injectClientTokenProvider(TopLevelEventsListEntryPointActivity instance,
      ClientTokenProvider clientTokenProvider) {
    // Writes the field directly, so the activity field must be visible to this package.
    instance.clientTokenProvider = clientTokenProvider;
  }

  @InjectedFieldSignature("com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity.paymentSupportState")
  public static void injectPaymentSupportState(TopLevelEventsListEntryPointActivity instance,
      PaymentSupportState paymentSupportState) {
    instance.paymentSupportState = paymentSupportState;
  }
}
