/*
 * Currency with a code, name and integer rounding method. Equality and hashing depend only on the
 * code, so two models that share a code but differ in name are equal.
 */
package com.lanvolix.ruelala.data.model.borderfree

class CurrencyModel {
    var code: String = ""
    var name: String = ""
    var roundingMethod: Int = 0

    constructor()
    constructor(code: String, name: String, roundingMethod: Int) : this() {
        this.code = code
        this.name = name
        this.roundingMethod = roundingMethod
    }

    override fun equals(other: Any?): Boolean {
        // The safe cast returns false early for null or any other type.
        val currencyModel = other as? CurrencyModel ?: return false
        return currencyModel.code == this.code
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }
}
