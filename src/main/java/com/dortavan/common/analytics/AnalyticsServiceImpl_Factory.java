/*
 * Dagger factory that builds AnalyticsServiceImpl from a Context provider. Each call to get pulls
 * a Context from the provider and passes it to newInstance, so every call yields a new
 * AnalyticsServiceImpl. The static create and newInstance methods let callers build the factory or
 * the service directly.
 */
package com.dortavan.common.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsServiceImpl_Factory implements Factory<AnalyticsServiceImpl> {
  private final Provider<Context> appContextProvider;

  public AnalyticsServiceImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnalyticsServiceImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static AnalyticsServiceImpl_Factory create(Provider<Context> appContextProvider) {
    return new AnalyticsServiceImpl_Factory(appContextProvider);
  }

  public static AnalyticsServiceImpl newInstance(Context appContext) {
    return new AnalyticsServiceImpl(appContext);
  }
}
