/*
 * Per-app switches come from separate store flags. In development mode, devOverride from
 * instance.isForceMembersShoppedEnabled enables the test whatever the service or switch says.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class MembersShopped: BaseABTest("members-shopped__v1__all") {

  override fun getRueSwitch(): Boolean = instance.store.memberShoppedRue

  override fun getGiltSwitch(): Boolean = instance.store.memberShopepdGilt

  override fun devOverride() = instance.isForceMembersShoppedEnabled
}
