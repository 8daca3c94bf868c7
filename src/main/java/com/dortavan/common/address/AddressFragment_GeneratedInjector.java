/*
 * Declares a single method that injects dependencies into an AddressFragment.
 */
package com.dortavan.common.address;

public interface AddressFragment_GeneratedInjector {
  void injectAddressFragment(AddressFragment addressFragment);
}
