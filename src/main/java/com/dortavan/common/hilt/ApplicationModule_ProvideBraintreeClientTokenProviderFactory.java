/*
 * Dagger factory for a Braintree ClientTokenProvider with two dependencies: it pulls a
 * PaymentSupportState and a DataLayer from their providers and hands both to
 * ApplicationModule.provideBraintreeClientTokenProvider. The static create method builds the
 * factory, and the static provide method calls the module directly with ready values, skipping the
 * providers. A null result from the module is rejected rather than returned.
 */
package com.dortavan.common.hilt;

import com.braintreepayments.api.ClientTokenProvider;
import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBraintreeClientTokenProviderFactory implements Factory<ClientTokenProvider> {
  private final ApplicationModule module;

  private final Provider<PaymentSupportState> paymentSupportStateProvider;

  private final Provider<DataLayer> dataLayerProvider;

  public ApplicationModule_ProvideBraintreeClientTokenProviderFactory(ApplicationModule module,
      Provider<PaymentSupportState> paymentSupportStateProvider,
      Provider<DataLayer> dataLayerProvider) {
    this.module = module;
    this.paymentSupportStateProvider = paymentSupportStateProvider;
    this.dataLayerProvider = dataLayerProvider;
  }

  @Override
  public ClientTokenProvider get() {
    // Both providers are resolved on every get, in the order of the module method's parameters.
    return provideBraintreeClientTokenProvider(module, paymentSupportStateProvider.get(), dataLayerProvider.get());
  }

  public static ApplicationModule_ProvideBraintreeClientTokenProviderFactory create(
      ApplicationModule module, Provider<PaymentSupportState> paymentSupportStateProvider,
      Provider<DataLayer> dataLayerProvider) {
    return new ApplicationModule_ProvideBraintreeClientTokenProviderFactory(module, paymentSupportStateProvider, dataLayerProvider);
  }

  public static ClientTokenProvider provideBraintreeClientTokenProvider(ApplicationModule instance,
      PaymentSupportState paymentSupportState, DataLayer dataLayer) {
    // Throws NullPointerException instead of returning null when the module yields no token
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideBraintreeClientTokenProvider(paymentSupportState, dataLayer));
  }
}
