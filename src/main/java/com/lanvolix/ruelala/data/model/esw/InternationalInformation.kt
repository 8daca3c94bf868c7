/*
 * Holds country and currency settings and maps the rounding model's direction text to a java.math
 * RoundingMode.
 */
package com.lanvolix.ruelala.data.model.esw

import java.math.RoundingMode

data class InternationalInformation(
        var countryName: String,
        var currencyCode: String,
        var countryIsoCode: String,
        var fxRate: String?,
        var roundingModel: RoundingModel?,
        var adjustments: Adjustment?,
        var currencyDisplay: CurrencyDisplay
) {
    /**
     * Matching is exact and case-sensitive; a null model, a null direction or any other text gives
     * HALF_UP.
     */
    fun getRoundingDirection(): RoundingMode {
        return if ("Up" == roundingModel?.direction) {
            RoundingMode.UP
        } else if ("Down" == roundingModel?.direction) {
            RoundingMode.DOWN
        } else {
            RoundingMode.HALF_UP
        }
    }

}
