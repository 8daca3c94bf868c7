/*
 * Hilt entry point installed in the activity component for TopLevelEventsListEntryPointActivity,
 * through which that activity's members are injected.
 */
package com.lanvolix.ruelala.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TopLevelEventsListEntryPointActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TopLevelEventsListEntryPointActivity_GeneratedInjector {
  void injectTopLevelEventsListEntryPointActivity(
      TopLevelEventsListEntryPointActivity topLevelEventsListEntryPointActivity);
}
