/*
 * Enumerates conversion rounding modes, of which HALF_UP is the only constant.
 */
package com.lornelio.ruelala.core.money

enum class ConversionRoundingMode {
    HALF_UP
}
