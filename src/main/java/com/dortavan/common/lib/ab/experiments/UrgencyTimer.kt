/*
 * Defines the urgency-timer experiment key and reads its Rue and Gilt switches from the
 * application store's flags on each call.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication

class UrgencyTimer : BaseABTest("door-urgency-timer__v1__all") {

    override fun getRueSwitch(): Boolean =
      BaseApplication.getInstance().store.urgencyTimerRue

    override fun getGiltSwitch(): Boolean =
      BaseApplication.getInstance().store.urgencyTimerGilt
}
