package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

/**
 * A/B test for Site Sort
 * We don't add the app suffix to the key
 */
class SiteSort: BaseABTest("personalized_boutique_sort", false) {

  /**
   * Only isRuelalaApp consults the experiment. Otherwise siteSortGilt alone decides, with no
   * devOverride.
   */
  override val isEnabled: Boolean
    get() = if (instance.isRuelalaApp) super.isEnabled else getGiltSwitch()

  override fun getGiltSwitch() = instance.store.siteSortGilt

  override fun getRueSwitch() = true
}
