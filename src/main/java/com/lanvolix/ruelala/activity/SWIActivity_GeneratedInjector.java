/*
 * Declares one method through which an SWIActivity has its members injected.
 */
package com.lanvolix.ruelala.activity;

public interface SWIActivity_GeneratedInjector {
  void injectSWIActivity(SWIActivity swiActivity);
}
