/*
 * Suffixed test; both apps' switch follows instance.store.brandsTabEnabled, ANDed with the service
 * result by BaseABTest.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class BrandsTab: BaseABTest("brand-nav__v1__apps") {

  override fun getGiltSwitch(): Boolean = instance.store.brandsTabEnabled

  override fun getRueSwitch(): Boolean = instance.store.brandsTabEnabled
}
