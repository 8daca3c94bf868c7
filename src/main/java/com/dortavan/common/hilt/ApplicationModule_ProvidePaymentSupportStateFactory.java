/*
 * Dagger factory with no dependencies that asks ApplicationModule.providePaymentSupportState for a
 * value on every get. Its output type is what the Braintree token-provider factory's
 * PaymentSupportState provider supplies.
 */
package com.dortavan.common.hilt;

import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvidePaymentSupportStateFactory implements Factory<PaymentSupportState> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePaymentSupportStateFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PaymentSupportState get() {
    return providePaymentSupportState(module);
  }

  public static ApplicationModule_ProvidePaymentSupportStateFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePaymentSupportStateFactory(module);
  }

  public static PaymentSupportState providePaymentSupportState(ApplicationModule instance) {
    // checkNotNullFromProvides turns a null module result into NullPointerException, so the
    // Braintree factory never gets a null state.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentSupportState());
  }
}
