/*
 * Bundles one conversion's settings. Output currency, rate and scale are required. The quote id
 * and model default to empty, rounding to HALF_UP, the percentages to zero, and input to
 * CurrencyService's USD.
 */
package com.lornelio.ruelala.core.money

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

data class CurrencyConversionContext(
    val outputCurrency: Currency,
    val conversionRate: BigDecimal,
    val scale: Int,
    val currencyQuoteId: String = "",
    val roundingMode: RoundingMode = RoundingMode.HALF_UP,
    val taxPercentage: Float = 0f,
    val dutyPercentage: Float = 0f,
    val rggPercentage: Float = 0f,
    val roundingModel: String = "",
    val inputCurrency: Currency = CurrencyService.usdCurrency
)
