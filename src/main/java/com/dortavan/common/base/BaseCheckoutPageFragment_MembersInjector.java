/*
 * Sets the clientTokenProvider field of a BaseCheckoutPageFragment from a Dagger Provider of the
 * Braintree ClientTokenProvider type: create wraps the provider, and injectMembers forwards one
 * value from it to the static setter.
 */
package com.dortavan.common.base;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCheckoutPageFragment_MembersInjector implements MembersInjector<BaseCheckoutPageFragment> {
  private final Provider<ClientTokenProvider> clientTokenProvider;

  public BaseCheckoutPageFragment_MembersInjector(
      Provider<ClientTokenProvider> clientTokenProvider) {
    this.clientTokenProvider = clientTokenProvider;
  }

  public static MembersInjector<BaseCheckoutPageFragment> create(
      Provider<ClientTokenProvider> clientTokenProvider) {
    return new BaseCheckoutPageFragment_MembersInjector(clientTokenProvider);
  }

  @Override
  public void injectMembers(BaseCheckoutPageFragment instance) {
    injectClientTokenProvider(instance, clientTokenProvider.get());
  }

  public static void injectClientTokenProvider(BaseCheckoutPageFragment instance,
      ClientTokenProvider clientTokenProvider) {
    // This is a direct field write, so the target field must be visible from this package; it runs
    // from injectMembers or can be called directly with a ready value.
    instance.clientTokenProvider = clientTokenProvider;
  }
}
