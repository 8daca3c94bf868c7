/*
 * Fills a DeveloperSettingsFragment's analyticsService and eventBus fields from two Dagger
 * providers. The constructor and create only store the providers. Each injectMembers call then
 * asks both providers for a value and passes each value to its static setter, which writes the
 * field.
 */
package com.dortavan.common.pages.fragments;

import com.dortavan.common.analytics.AnalyticsService;
import com.dortavan.common.event.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperSettingsFragment_MembersInjector implements MembersInjector<DeveloperSettingsFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public DeveloperSettingsFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<EventBus> eventBusProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DeveloperSettingsFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<EventBus> eventBusProvider) {
    return new DeveloperSettingsFragment_MembersInjector(analyticsServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DeveloperSettingsFragment instance) {
    // The analytics service is set first, then the event bus. Both providers are asked again on
    // every call, not once at construction.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Both setters are plain field writes, so the fields must be visible from this package.
   */
  public static void injectAnalyticsService(DeveloperSettingsFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectEventBus(DeveloperSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
