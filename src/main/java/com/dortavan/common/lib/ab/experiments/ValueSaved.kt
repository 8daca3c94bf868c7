/*
 * Defines the savings experiment key with its Rue and Gilt switches fixed on.
 */
package com.dortavan.common.lib.ab.experiments

class ValueSaved : BaseABTest("value__savings__v2__android") {
    override fun getRueSwitch() = true
    override fun getGiltSwitch() = true
}
