/*
 * Suffixed test; both apps' switch follows instance.store.afterpayEnabled, ANDed with the service
 * result.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class Afterpay: BaseABTest("afterpay__v1__all") {

  override fun getGiltSwitch(): Boolean = instance.store.afterpayEnabled

  override fun getRueSwitch(): Boolean = instance.store.afterpayEnabled
}
