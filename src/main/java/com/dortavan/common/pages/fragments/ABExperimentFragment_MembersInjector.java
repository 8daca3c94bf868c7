/*
 * Sets a fragment's eventBus field from a Dagger provider. Each injectMembers call asks the
 * provider for an EventBus and passes it to the static setter, which can also be called directly.
 */
package com.dortavan.common.pages.fragments;

import com.dortavan.common.event.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ABExperimentFragment_MembersInjector implements MembersInjector<ABExperimentFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ABExperimentFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ABExperimentFragment> create(Provider<EventBus> eventBusProvider) {
    return new ABExperimentFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ABExperimentFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(ABExperimentFragment instance, EventBus eventBus) {
    // Assigns the field directly, so it must be visible from this package.
    instance.eventBus = eventBus;
  }
}
