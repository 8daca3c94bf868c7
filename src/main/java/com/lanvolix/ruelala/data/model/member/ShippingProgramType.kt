/*
 * Shipping program levels, and Member compares each identifier case-insensitively with account
 * program names.
 */
package com.lanvolix.ruelala.data.model.member

@Suppress("unused")
enum class ShippingProgramType(val identifier: String) {
    RUE30("rue30"),
    RUE365("rue365"),
    NONE("none")
}
