/*
 * Per-app switches read shippingUpsellGilt and shippingUpsellRue from the store, and BaseABTest
 * ANDs them with the service result.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class ShippingUpsell: BaseABTest("365-shipping-upsell-checkout__v1__apps") {

  override fun getGiltSwitch() = instance.store.shippingUpsellGilt

  override fun getRueSwitch() = instance.store.shippingUpsellRue
}
