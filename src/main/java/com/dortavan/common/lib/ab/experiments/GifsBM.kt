/*
 * Overrides isEnabled to skip the service entirely, so only instance.store.gifsBMEnabled, the same
 * for both apps, decides it.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class GifsBM: BaseABTest("enable-gifs-bm__android__all") {

  override fun getGiltSwitch() = instance.store.gifsBMEnabled

  override fun getRueSwitch() = instance.store.gifsBMEnabled

  override val isEnabled: Boolean
    get() = isSwitchEnabled
}
