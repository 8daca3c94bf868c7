/*
 * Exposes the key string from BraintreePaymentViewModel_HiltModules.KeyModule as a Dagger Factory;
 * create returns one shared instance held in InstanceHolder, which class initialization builds on
 * first use.
 */
package com.dortavan.common.braintree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraintreePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BraintreePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(BraintreePaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BraintreePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BraintreePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
