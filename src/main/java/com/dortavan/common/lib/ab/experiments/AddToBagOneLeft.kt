/*
 * Suffixed test switched on in both apps, so the service result alone decides isEnabled.
 */
package com.dortavan.common.lib.ab.experiments

class AddToBagOneLeft: BaseABTest("cta-1left__pdp__v1__android") {

  override fun getGiltSwitch() = true
  override fun getRueSwitch() = true
}
