/*
 * Dagger factory with no dependencies: each get calls ApplicationModule.provideDataLayer and
 * rejects a null result. Whether callers share one DataLayer depends on the module method or a
 * scoping wrapper, not this class.
 */
package com.dortavan.common.hilt;

import com.lanvolix.ruelala.data.DataLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDataLayerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DataLayer get() {
    return provideDataLayer(module);
  }

  public static ApplicationModule_ProvideDataLayerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDataLayerFactory(module);
  }

  public static DataLayer provideDataLayer(ApplicationModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDataLayer());
  }
}
