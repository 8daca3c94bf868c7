package com.lornelio.ruelala.core.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A utility class for price rounding.
 */
object RoundingUtility {

    /** Rounding rules */
    private const val NONE = "none"
    private const val FIXED_00 = "fixed00"
    private const val MULTIPLE_0 = "multiple0"
    private const val MULTIPLE_5 = "multiple5"
    private const val MULTIPLE_99 = "multiple99"

    /**
     * Returns [BigDecimal] price from the
     * given [roundingRule] and [roundingDirection].
     */
    fun handleRoundingRules(
        price: BigDecimal,
        roundingRule: String,
        roundingDirection: RoundingMode
    ): BigDecimal {
        // Rules are dot-separated and applied left to right. For example, "fixed00.multiple99"
        // rounds to cents and then applies multiple99.
        val rules = roundingRule.split(".")
        var roundedPrice = price
        for (rule in rules) {
            when (rule) {
                NONE -> {}
                FIXED_00 -> roundedPrice = applyFixed00(roundedPrice, roundingDirection)
                MULTIPLE_0 -> roundedPrice = applyMultiple0(roundedPrice, roundingDirection)
                MULTIPLE_5 -> roundedPrice = applyMultiple5(roundedPrice, roundingDirection)
                MULTIPLE_99 -> roundedPrice = applyMultiple99(roundedPrice, roundingDirection)
                else -> throw IllegalArgumentException("Invalid rounding rule")
            }
        }

        return roundedPrice
    }

    private fun applyMultiple0(
        value: BigDecimal,
        roundingDirection: RoundingMode
    ): BigDecimal = value.setScale(0, roundingDirection)

    /**
     * This rounds once, directly to a whole multiple of five. With HALF_UP, 12.495 becomes 10.
     */
    private fun applyMultiple5(
        value: BigDecimal,
        roundingDirection: RoundingMode
    ): BigDecimal = value.divide(BigDecimal("5"), 0, roundingDirection).multiply(BigDecimal("5"))

    private fun applyMultiple99(
        value: BigDecimal,
        roundingDirection: RoundingMode
    ): BigDecimal {
        // The result keeps scale 2 and ends in .99: the price a cent below a whole unit, taken in
        // the rounding direction. For example, 12.30 becomes 12.99 going up and 11.99 going down,
        // and 12.99 stays.
        val cent = BigDecimal("0.01")
        return value.add(cent).setScale(0, roundingDirection).subtract(cent)
    }

    private fun applyFixed00(
        value: BigDecimal,
        roundingDirection: RoundingMode
    ): BigDecimal = value.setScale(2, roundingDirection)
}
