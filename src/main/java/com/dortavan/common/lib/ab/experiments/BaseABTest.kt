/*
 * Base for each A/B test. isEnabled needs both the service result for the test name and the
 * current app's switch; in development mode, devOverride alone also enables it.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance
import com.dortavan.common.lib.ab.service.ABTestService

abstract class BaseABTest(
    key: String,
    applySuffix: Boolean = true
) {

  abstract fun getGiltSwitch(): Boolean
  abstract fun getRueSwitch(): Boolean
  open fun devOverride(): Boolean = false
  /**
   * This name, also returned by toString, is the key plus instance.appSuffix unless applySuffix is
   * false.
   */
  private val testName = if (applySuffix) "$key${instance.appSuffix}" else key

  open val isEnabled: Boolean
    get() = if (!instance.isDevelopmentMode) {
      ABTestService.isExperimentEnabled(testName) && isSwitchEnabled
    } else {
      (devOverride() || ABTestService.isExperimentEnabled(testName) && isSwitchEnabled)
    }

  override fun toString(): String = testName


  val isSwitchEnabled: Boolean
    get() = if (instance.isRuelalaApp) getRueSwitch() else getGiltSwitch()
}
