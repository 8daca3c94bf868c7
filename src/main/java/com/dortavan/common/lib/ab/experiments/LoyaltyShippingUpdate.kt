/*
 * Switch in both apps follows instance.store.loyaltyShippingUpdateEnabled; isEnabled also needs
 * the service result from BaseABTest.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class LoyaltyShippingUpdate: BaseABTest("") {

  override fun getRueSwitch(): Boolean = instance.store.loyaltyShippingUpdateEnabled

  override fun getGiltSwitch(): Boolean = instance.store.loyaltyShippingUpdateEnabled
}
