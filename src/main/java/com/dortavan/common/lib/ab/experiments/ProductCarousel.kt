/*
 * Suffixed test with separate Gilt and Rue store flags; BaseABTest ANDs the current app's flag
 * with the service result.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class ProductCarousel: BaseABTest("boutique-product-carousel__v2__apps") {
  override fun getGiltSwitch(): Boolean = instance.store.productCarouselEnabledGilt

  override fun getRueSwitch(): Boolean = instance.store.productCarouselEnabledRue
}
