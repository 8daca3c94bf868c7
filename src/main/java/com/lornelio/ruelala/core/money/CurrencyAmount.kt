package com.lornelio.ruelala.core.money

import com.lornelio.ruelala.core.constant.Constants
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

/**
 *  Unified representation of a money amount in a specific currency, stored internally as [cents].
 */
data class CurrencyAmount(
        //Store value in cents (only) in order to avoid potential rounding issues
        val cents: Long,
        var currency: Currency,
        /**
         * Minor units per major unit of [currency]: 100 for USD, otherwise
         * `10^currency.defaultFractionDigits`.
         */
        val centsPerDollar: Int,
) {
    constructor(cents: Int, currency: Currency = usdCurrency) : this(
        cents.toLong(),
        currency,
        centsPerDollar(currency)
    )

    constructor(cents: Long, currency: Currency = usdCurrency) : this(
        cents,
        currency,
        centsPerDollar(currency)
    )

    // Converts a major-unit amount to cents, rounding half-even to whole cents
    constructor(dollars: BigDecimal, currency: Currency = usdCurrency) : this(
        dollars
            .multiply(BigDecimal(centsPerDollar(currency)))
            .setScale(0, RoundingMode.HALF_EVEN)
            .longValueExact(),
        currency,
        centsPerDollar(currency)
    )

    /**
     * Every character except digits and dots is stripped, so "$1,234.50" parses as 1234.50 and
     * becomes 123450 USD cents. Minus signs are dropped too. Text with nothing parseable left
     * throws NumberFormatException.
     */
    constructor(dollarsString: String) : this(
            BigDecimal(dollarsString.replace("[^\\d.]".toRegex(), ""))
    )

    /**
     * The divisor is a power of ten, so the quotient is exact. For example, 1999 cents at 100 per
     * unit gives 19.99.
     */
    fun toDollars(): BigDecimal = BigDecimal.valueOf(cents).divide(BigDecimal(centsPerDollar))

    //only display the cents if converted value yields cents
    fun toDollarsRemoveCents() : String = when {
                                    (this.toUserCurrency().let { it.cents % it.centsPerDollar }).toInt() == 0 -> {
                                        // A converted total of zero shows "FREE". Other whole
                                        // amounts show without decimals.
                                        when {
                                            this.toUserCurrency().isZero() -> "FREE"
                                            else -> this.toUserCurrency()
                                                                .localizedStringNoCents(false)
                                        }
                                    }
                                    else -> this.convertedString()
                                }

    /**
     * Locale.US always gives a dot separator, so 1999 cents becomes "19.99".
     */
    fun toDollarAmountAsString(): String = String.format(Locale.US, "%.2f", toDollars())
    /**
     * BigDecimal formatting rounds half-up here, so 1950 cents becomes "20".
     */
    fun toDollarNoCents() : String = String.format(Locale.US, "%.0f", toDollars())

    fun localizedString() : String = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        this.currency = this@CurrencyAmount.currency
        // Limit output to the currency's own number of decimal places
        this.maximumFractionDigits = this@CurrencyAmount.currency.defaultFractionDigits
                                                    }.format(toDollars())

    private fun localizedStringNoCents(roundDown : Boolean): String =
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = this@CurrencyAmount.currency
            // With zero fraction digits, 19.01 shows as 19 when rounding down and 20 otherwise.
            this.roundingMode = if(roundDown){ RoundingMode.FLOOR } else { RoundingMode.CEILING }
            this.maximumFractionDigits = 0
        }.format(toDollars())

    //Designed for converting from another currency to a user currency
    fun toUserCurrency() : CurrencyAmount {
        return CurrencyService.convert(this)
    }

    fun convertedString() : String {
        return toUserCurrency().localizedString()
    }

    fun convertedStringNoCents(roundDown: Boolean) : String {
        return toUserCurrency().localizedStringNoCents(roundDown)
    }

    fun isPositiveAmount() : Boolean = cents > 0
    fun isZero() : Boolean = cents == 0L
    /**
     * The per-unit count is recomputed from the currency, not copied.
     */
    fun copy(): CurrencyAmount = CurrencyAmount(cents, currency)

    operator fun times(quantity: Int): CurrencyAmount = CurrencyAmount(cents * quantity, currency)
    /**
     * Adds raw cents and keeps this amount's currency. The other amount's currency is not checked.
     */
    operator fun plus(other: CurrencyAmount): CurrencyAmount = CurrencyAmount(cents + other.cents,
                                                                               currency)

    // Equal when cents and currency code match
    override fun equals(other: Any?): Boolean {
        val amount = other as? CurrencyAmount ?: return false
        // Currencies are compared by code, so two instances with the same code count as equal.
        return amount.cents == cents && amount.currency.currencyCode == currency.currencyCode
    }

    override fun hashCode(): Int = (31 * cents + currency.hashCode()).toInt()

    companion object {
        //Just a convenience
        fun fromDollarsString(target: String): CurrencyAmount = CurrencyAmount(target)

        val usdCurrency: Currency = Currency.getInstance(Constants.US_CURRENCY_CODE)!!

        /**
         * Minor units per major unit for [currency]; USD is always 100.
         */
        fun centsPerDollar(currency: Currency): Int = when (currency.currencyCode) {
            Constants.ISO_CURRENCY_USD -> 100
            else -> 10.0.pow(currency.defaultFractionDigits).toInt()
        }
    }
}
