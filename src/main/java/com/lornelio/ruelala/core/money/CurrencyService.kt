/*
 * Holds the active conversion context and turns amounts in its input currency into its output
 * currency. Replacing the context posts a change event only when the new value differs. convert
 * takes one snapshot of the context, multiplies by the tax, duty and rgg factors and the rate,
 * then applies scale, rounding mode and any rounding model.
 */
package com.lornelio.ruelala.core.money

import com.lornelio.ruelala.core.constant.Constants
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.RoundingUtility
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

/**
 * Holds the active currency conversion context and converts amounts from its input currency
 * to its output currency, applying tax, duty and rgg percentages and the rounding rules.
 */
object CurrencyService {
    val usdCurrency = Currency.getInstance(Constants.ISO_CURRENCY_USD)
    private val mDefaultCurrency: CurrencyConversionContext = CurrencyConversionContext(usdCurrency, BigDecimal.ONE, 2, "", RoundingMode.HALF_UP)

    /**
     * Equal values are ignored, so assigning the current context posts no event.
     */
    var conversionContext = mDefaultCurrency
        set(value) {
            if(value != field) {
                field = value
                EventManager.post(CurrencyChangedEvent(value.outputCurrency))
            }
        }

    fun convert(from:CurrencyAmount) : CurrencyAmount {
        // Read once, so every step of one conversion uses the same context even if it is replaced
        // meanwhile.
        val currentConversionContext = conversionContext

        // Amounts already in the output currency, or not in the input currency, are returned
        // unchanged.
        if (currentConversionContext.outputCurrency == from.currency) return from
        if (from.currency != currentConversionContext.inputCurrency) return from

        // Each factor goes through a string so BigDecimal keeps the float's short decimal form; a
        // tax of 10 gives 10 / 100 + 1 = 1.1, read as "1.1".
        val taxFactor = BigDecimal((currentConversionContext.taxPercentage / 100f + 1f).toString())
        val dutyFactor = BigDecimal((currentConversionContext.dutyPercentage / 100f + 1f).toString())
        val rggFactor = BigDecimal((1f + currentConversionContext.rggPercentage / 100f).toString())

        // For example, 10 dollars with tax 10, no duty or rgg, and rate 1.5 gives 10 × 1.1 × 1.5 =
        // 16.5, which scale 2 makes 16.50.
        val fullCost = from.toDollars() * taxFactor * dutyFactor * rggFactor * currentConversionContext.conversionRate
        var roundedValue = fullCost.setScale(currentConversionContext.scale, currentConversionContext.roundingMode)

        if (currentConversionContext.roundingModel.isNotEmpty()) {
            try {
                roundedValue =
                    RoundingUtility.handleRoundingRules(roundedValue, currentConversionContext.roundingModel, currentConversionContext.roundingMode)
            } catch (e: IllegalArgumentException) {
                // On a rejected rounding model, the value is only logged, and the amount rounded
                // by setScale is kept.
                Logger.getInstance().logError(e)
            }
        }
        return CurrencyAmount(roundedValue, currentConversionContext.outputCurrency)
    }

    fun revertToDefaultOnError(){
        // Posts a change event if the context differed, then always posts an error event.
        conversionContext = mDefaultCurrency
        EventManager.post(CurrencyErrorEvent())
    }

    fun revertToDefault(){
        conversionContext = mDefaultCurrency
    }

}
