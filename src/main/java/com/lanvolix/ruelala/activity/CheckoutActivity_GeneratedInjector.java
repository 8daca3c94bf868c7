/*
 * Declares one method through which a CheckoutActivity has its members injected.
 */
package com.lanvolix.ruelala.activity;

public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
