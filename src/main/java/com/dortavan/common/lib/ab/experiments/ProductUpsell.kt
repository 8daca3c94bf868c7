/*
 * Per-app switches read productUpsellGilt and productUpsellRue from the store; isEnabled also
 * needs the service result.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class ProductUpsell: BaseABTest("product-upsell-atc__v1__all") {

  override fun getGiltSwitch() = instance.store.productUpsellGilt

  override fun getRueSwitch() = instance.store.productUpsellRue
}
