/*
 * Declares a single method for injecting members into a BoutiqueMainPagerFragment.
 */
package com.dortavan.common.pages.fragments;

public interface BoutiqueMainPagerFragment_GeneratedInjector {
  void injectBoutiqueMainPagerFragment(BoutiqueMainPagerFragment boutiqueMainPagerFragment);
}
