package com.dortavan.common.lib.ab.experiments

/**
 * A/B test for the Discover Banner
 * We don't add the app suffix to the key
 * Currently it's only available for Rue Non 365 Members
 */
class DiscoverBannerForNonRue365Members: BaseABTest("discover_banner__v2__android__rue", false) {

  /**
   * With this false and no devOverride, isEnabled is always false unless isRuelalaApp.
   */
  override fun getGiltSwitch(): Boolean = false

  override fun getRueSwitch(): Boolean = true
}
