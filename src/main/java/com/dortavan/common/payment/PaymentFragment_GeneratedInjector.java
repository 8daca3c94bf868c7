/*
 * Declares one method that injects dependencies into a given PaymentFragment.
 */
package com.dortavan.common.payment;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
