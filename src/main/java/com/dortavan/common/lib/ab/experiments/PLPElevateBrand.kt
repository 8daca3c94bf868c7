/*
 * Suffixed test on in both apps; isEnabled depends only on the service.
 */
package com.dortavan.common.lib.ab.experiments

class PLPElevateBrand: BaseABTest("elevate_brand__plp__v1__android") {
  override fun getGiltSwitch() = true
  override fun getRueSwitch() = true
}
