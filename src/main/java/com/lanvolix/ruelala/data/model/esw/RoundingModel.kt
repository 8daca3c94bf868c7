/*
 * Holds rounding settings; InternationalInformation maps its direction text to a RoundingMode.
 */
package com.lanvolix.ruelala.data.model.esw

data class RoundingModel(
    var currencyIso: String, var currencyExponent: Int,
    var direction: String,
    var model: String
)
