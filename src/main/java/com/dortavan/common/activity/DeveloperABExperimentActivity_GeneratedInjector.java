/*
 * Declares a single method that injects dependencies into a DeveloperABExperimentActivity.
 */
package com.dortavan.common.activity;

public interface DeveloperABExperimentActivity_GeneratedInjector {
  void injectDeveloperABExperimentActivity(
      DeveloperABExperimentActivity developerABExperimentActivity);
}
