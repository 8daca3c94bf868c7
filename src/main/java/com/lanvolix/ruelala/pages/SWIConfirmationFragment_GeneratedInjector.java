/*
 * Declares the Hilt injection entry point that takes a SWIConfirmationFragment instance.
 */
package com.lanvolix.ruelala.pages;

public interface SWIConfirmationFragment_GeneratedInjector {
  void injectSWIConfirmationFragment(SWIConfirmationFragment swiConfirmationFragment);
}
