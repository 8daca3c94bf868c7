/*
 * Switches read per-app store flags. In development mode, devOverride (instance.isEswEnabled)
 * turns either switch on, and BaseABTest's development check also accepts it alone.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class ESW: BaseABTest("no_flag_here") {

  override fun getRueSwitch() = if (instance.isDevelopmentMode) {
    devOverride() || instance.store.eswEnabledRue
  } else instance.store.eswEnabledRue

  override fun getGiltSwitch() = if (instance.isDevelopmentMode) {
    devOverride() || instance.store.eswEnabledGilt
  } else instance.store.eswEnabledGilt

  override fun devOverride() = instance.isEswEnabled
}
