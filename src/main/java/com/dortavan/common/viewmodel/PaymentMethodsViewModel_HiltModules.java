/*
 * Registers PaymentMethodsViewModel for Hilt. BindsModule puts it into a map of ViewModel keyed by
 * the class's fully qualified name, and KeyModule adds that same name to a set of strings.
 */
package com.dortavan.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodsViewModel_HiltModules {
  private PaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dortavan.common.viewmodel.PaymentMethodsViewModel")
    public abstract ViewModel binds(PaymentMethodsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule, so both entries name one view model.
      return "com.dortavan.common.viewmodel.PaymentMethodsViewModel";
    }
  }
}
