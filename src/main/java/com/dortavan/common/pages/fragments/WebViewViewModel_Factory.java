/*
 * Builds a WebViewViewModel from a Context supplied by a Dagger provider. get asks the provider on
 * each call and hands the result to newInstance, which calls the constructor.
 */
package com.dortavan.common.pages.fragments;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<Context> contextProvider;

  public WebViewViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static WebViewViewModel_Factory create(Provider<Context> contextProvider) {
    return new WebViewViewModel_Factory(contextProvider);
  }

  public static WebViewViewModel newInstance(Context context) {
    return new WebViewViewModel(context);
  }
}
