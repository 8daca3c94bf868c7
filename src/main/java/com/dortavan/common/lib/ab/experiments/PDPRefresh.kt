/*
 * isEnabled skips the service and reads only the current app's store flag, pdpUxRefreshRue or
 * pdpUxRefreshGilt.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class PDPRefresh: BaseABTest("", false) {

  override val isEnabled: Boolean
    get() = isSwitchEnabled

  override fun getRueSwitch(): Boolean = instance.store.pdpUxRefreshRue

  override fun getGiltSwitch(): Boolean = instance.store.pdpUxRefreshGilt
}
