/*
 * Both app switches return true, so isEnabled follows the service result alone.
 */
package com.dortavan.common.lib.ab.experiments

class PDPEadUI: BaseABTest("ead__pdp__v1__android") {

  override fun getGiltSwitch(): Boolean = true

  override fun getRueSwitch(): Boolean = true
}
