/*
 * Declares a single method for injecting members into an ABExperimentFragment.
 */
package com.dortavan.common.pages.fragments;

public interface ABExperimentFragment_GeneratedInjector {
  void injectABExperimentFragment(ABExperimentFragment abExperimentFragment);
}
