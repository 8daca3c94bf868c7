package com.lanvolix.ruelala.data.model.esw

/**
 * Per-country price adjustments. Percentages are plain numbers, so 20.0 means twenty percent.
 */
data class Adjustment(
    var deliveryCountryIso: String,
    var dutyPercentage: Float,
    var taxPercentage: Float,
    var priceUpliftPercentage: Float
)
