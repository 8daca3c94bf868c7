package com.lanvolix.ruelala.data.model.esw

/**
 * How a country's currency is shown. configurationString orders the formatted parts, e.g.
 * [Number][DecimalSeparator][Exponent][CurrencySymbol].
 */
data class CurrencyDisplay(
    var currencyIso: String,
    var currencyExponent: Int,
    var currencySymbol: String,
    var showTrailingZeros: Boolean,
    var thousandSeparator: String,
    var decimalSeparator: String,
    var configurationString: String
)
