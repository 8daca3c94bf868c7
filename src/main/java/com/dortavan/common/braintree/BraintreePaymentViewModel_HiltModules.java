/*
 * Registers BraintreePaymentViewModel with Hilt: BindsModule puts it in a ViewModel map under its
 * class name, and KeyModule adds that same name to a set of strings.
 */
package com.dortavan.common.braintree;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BraintreePaymentViewModel_HiltModules {
  private BraintreePaymentViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.dortavan.common.braintree.BraintreePaymentViewModel")
    public abstract ViewModel binds(BraintreePaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dortavan.common.braintree.BraintreePaymentViewModel";
    }
  }
}
