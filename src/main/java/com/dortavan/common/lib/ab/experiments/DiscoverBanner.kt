package com.dortavan.common.lib.ab.experiments

/**
 * A/B test for the Discover Banner
 * We don't add the app suffix to the key
 * Currently it's only available for Gilt
 */
class DiscoverBanner: BaseABTest("discover_banner__v1__android__gilt", false) {

  override fun getGiltSwitch(): Boolean = true

  /**
   * With this false and no devOverride, isEnabled is always false when isRuelalaApp.
   */
  override fun getRueSwitch(): Boolean = false
}
