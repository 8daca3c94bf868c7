/*
 * Dagger factory that builds an AnalyticsService by taking the application Context from its
 * provider and passing it to ApplicationModule.provideAnalyticsService. Each get call invokes the
 * module method again, so sharing one instance is up to the module or whatever wraps this factory.
 */
package com.dortavan.common.hilt;

import android.content.Context;

import com.dortavan.common.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideAnalyticsServiceFactory(ApplicationModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnalyticsService get() {
    // The Context is fetched lazily on every get, not when the factory is constructed.
    return provideAnalyticsService(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsServiceFactory create(ApplicationModule module,
      Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideAnalyticsServiceFactory(module, appContextProvider);
  }

  public static AnalyticsService provideAnalyticsService(ApplicationModule instance,
      Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(appContext));
  }
}
