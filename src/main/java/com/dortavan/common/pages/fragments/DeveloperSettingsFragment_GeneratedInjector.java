/*
 * Declares a single method for injecting members into a DeveloperSettingsFragment.
 */
package com.dortavan.common.pages.fragments;

public interface DeveloperSettingsFragment_GeneratedInjector {
  void injectDeveloperSettingsFragment(DeveloperSettingsFragment developerSettingsFragment);
}
