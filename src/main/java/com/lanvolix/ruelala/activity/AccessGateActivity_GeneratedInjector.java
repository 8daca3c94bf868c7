/*
 * Declares one method through which an AccessGateActivity has its members injected.
 */
package com.lanvolix.ruelala.activity;

public interface AccessGateActivity_GeneratedInjector {
  void injectAccessGateActivity(AccessGateActivity accessGateActivity);
}
