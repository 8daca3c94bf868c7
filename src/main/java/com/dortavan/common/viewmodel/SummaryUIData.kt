/*
 * Copies the order summary amounts from the offer and flags which rows to display. Every amount is
 * null when there is no offer.
 */
package com.dortavan.common.viewmodel

import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.model.offer.Offer

data class SummaryUIData(
    val orderSubtotal: CurrencyAmount?,
    val tax: CurrencyAmount?,
    val shipping: CurrencyAmount?,
    val credit: CurrencyAmount?,
    val discount: CurrencyAmount?,
    val hasCredit: Boolean,
    val hasDiscount: Boolean,
    val showTax: Boolean,
    val showShipping: Boolean
) {
    companion object {
        /**
         * The subtotal comes from originalSubtotal. International orders hide tax, shipping,
         * credit and discount. Credit and discount also need a positive amount, so a null offer or
         * a zero credit leaves them hidden.
         */
        fun build(currentOffer: Offer?, isInternational: Boolean) = SummaryUIData(
            currentOffer?.originalSubtotal,
            currentOffer?.tax,
            currentOffer?.shipping,
            currentOffer?.credit,
            currentOffer?.discount,
            currentOffer?.credit?.isPositiveAmount() == true && isInternational.not(),
            currentOffer?.discount?.isPositiveAmount() == true && isInternational.not(),
            isInternational.not(),
            isInternational.not()
        )
    }
}
