/*
 * Registers WebViewViewModel with Dagger in two ways. BindsModule puts it into a map of ViewModel
 * instances keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.dortavan.common.pages.fragments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewViewModel_HiltModules {
  private WebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dortavan.common.pages.fragments.WebViewViewModel")
    public abstract ViewModel binds(WebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey in BindsModule.
      return "com.dortavan.common.pages.fragments.WebViewViewModel";
    }
  }
}
