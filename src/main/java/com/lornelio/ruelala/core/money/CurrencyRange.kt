/*
 * Models a price range of two amounts in one currency and formats it for display. The constructor
 * fills a missing end from the other and rejects empty ranges, mixed currency codes or a min above
 * the max, so every formatter works on a valid pair. Formatters print one amount when both ends
 * are equal, else join the two with an en dash.
 */
package com.lornelio.ruelala.core.money

import android.content.Context
import com.lornelio.ruelala.core.R
import java.security.InvalidParameterException

class CurrencyRange(inMin: CurrencyAmount?, inMax: CurrencyAmount?)  {
    val min : CurrencyAmount
    val max : CurrencyAmount

    init {
        if(inMin == null && inMax == null){
            throw InvalidParameterException("Currency Range must provide either min or max")
        }
        // With one end missing, both ends become the given amount; for example (null, $5) gives
        // min = max = $5, a collapsed range.
        min = inMin ?: inMax!!
        max = inMax ?: inMin!!
        if(min.currency.currencyCode != max.currency.currencyCode){
            throw InvalidParameterException("Currency Range must use currency amounts of same currency")
        }
        // Compares the cents fields, after currency codes are known to match.
        if(min.cents > max.cents){
            throw InvalidParameterException("Currency Range min must be less than or equal to max")
        }
    }

    fun localizedString(): String {
        return if (min == max) {
            min.localizedString()
        } else {
            min.localizedString() + " – " + max.localizedString()
        }
    }

    fun convertedString(): String {
        return if (min == max) {
            min.convertedString()
        } else {
            min.convertedString() + " – " + max.convertedString()
        }
    }

    fun convertedStringNoCents(context: Context) : String {
         // A zero amount prints the free-price label: a collapsed zero range prints just that
         // label, and a range from zero prints that label before the max.
         if (min == max) {
             return if (min.isZero()) {
                 context.getString(R.string.price_free)
             } else {
                 min.toDollarsRemoveCents()
             }
         } else {
             if (min.isZero()) {
                 return context.getString(R.string.price_free) + " – " + max.toDollarsRemoveCents()
             } else {
                 return min.toDollarsRemoveCents() + " – " + max.toDollarsRemoveCents()
             }
         }
    }

    fun shortConvertedString(context: Context): String {
        return if (min == max) {
             min.convertedString()
        } else {
            // A real range shows only its lower end, placed in the localized "from" pattern; the
            // max is dropped.
            val minFormat = context.getString(R.string.label_price_range_from)
            return String.format(minFormat, min.convertedString())
        }
    }

    val isCollapsedRange: Boolean
        get() = (min == max)

    override fun equals(other: Any?) : Boolean {
        val otherRange = other as? CurrencyRange ?: return false

        return otherRange.min == this.min && otherRange.max == this.max
    }

    override fun hashCode() : Int {
        // The hash follows the same min and max fields that equals compares, so equal ranges hash
        // alike.
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        return result
    }

    companion object {
        // Separators between the two amounts of a range: hyphen, slash or en dash
        val hypenStringRegex = Regex("[-/–]")

        fun isCurrencyRangeString(target: String) : Boolean {
            return hypenStringRegex.containsMatchIn(target)
        }

        fun fromDollarsRangeString(target: String) : CurrencyRange {
            // Text with no separator is read as one amount and becomes a collapsed range.
            if(!isCurrencyRangeString(target)) return CurrencyRange(CurrencyAmount(target), null)

            // A limit of 2 splits only at the first separator, so "10-20" yields "10" and "20",
            // while "10-20-30" yields "10" and "20-30".
            val targets = hypenStringRegex.split(target, 2).toTypedArray()

            val min = CurrencyAmount(targets[0])
            val max = CurrencyAmount(targets[1])
            return CurrencyRange(min, max)
        }
    }
}
