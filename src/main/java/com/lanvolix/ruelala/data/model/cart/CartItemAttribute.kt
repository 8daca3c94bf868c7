/*
 * Pairs a cart item attribute's name with its display value and tests the name for size or colour.
 */
package com.lanvolix.ruelala.data.model.cart

data class CartItemAttribute(
        var name: String?,
        var displayValue: String?) {

    fun isSizeAttribute(): Boolean {
        // A null name gives false, because the nullable equals extension never matches null
        // against "Size".
        return name.equals("Size", ignoreCase = true)
    }

    fun isColorAttribute(): Boolean {
        return name.equals("Color", ignoreCase = true)
    }
}
