/*
 * Dagger factory with no dependencies: each get calls ApplicationModule.provideEventBus afresh and
 * rejects null. Any sharing of one bus comes from the module or scoping, not from this factory.
 */
package com.dortavan.common.hilt;

import com.dortavan.common.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static ApplicationModule_ProvideEventBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }

  public static EventBus provideEventBus(ApplicationModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
