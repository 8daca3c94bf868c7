/*
 * Per-app switches read storytellingGilt and storytellingRue from the store; isEnabled also needs
 * the service result.
 */
package com.dortavan.common.lib.ab.experiments

import com.dortavan.common.base.BaseApplication.Companion.instance

class Storytelling: BaseABTest("storytelling__v1__all") {

  override fun getGiltSwitch() = instance.store.storytellingGilt

  override fun getRueSwitch() = instance.store.storytellingRue
}
