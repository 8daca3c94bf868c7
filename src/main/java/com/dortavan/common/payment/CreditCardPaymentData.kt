/*
 * Holds credit card form values as nullable strings, either filled from a saved Braintree method
 * or changed one field at a time through updateField. isSamePaymentData and toCreditCard read the
 * same fields, but neither touches creditCardType, which only the constructor or factory sets.
 */
package com.dortavan.common.payment

import com.lornelio.ruelala.core.extensions.digitsOnly
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType

data class CreditCardPaymentData(
    val isExistingCard: Boolean,
    var cardNumber: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var securityCode: String? = null,
    var nameOnCard: String? = null,
    var creditCardType: CreditCard.CreditCardType? = null
) {
    companion object {
        /**
         * The month is zero-padded, so 3 becomes "03"; the year keeps characters from index 2 on,
         * so 2027 becomes "27". securityCode stays null.
         */
        fun fromBraintreePaymentMethod(otherPayment: BraintreePaymentMethod): CreditCardPaymentData {
            return CreditCardPaymentData(
                isExistingCard = true,
                cardNumber = otherPayment.cardLast4,
                expiryMonth = String.format("%02d", otherPayment.expirationMonth),
                expiryYear = otherPayment.expirationYear.toString().substring(2),
                nameOnCard = otherPayment.cardholderName,
                creditCardType = otherPayment.getCardType()
            )
        }
    }

    /**
     * Other PaymentFieldType values are ignored. A null expiry clears both month and year, while a
     * non-null one is parsed by setExpiryMonthYearFromString.
     */
    fun updateField(fieldType: PaymentFieldType, newValue: String?) {
        when (fieldType) {
            PaymentFieldType.CardNumber -> cardNumber = newValue
            PaymentFieldType.SecurityCode -> securityCode = newValue
            PaymentFieldType.NameOnCard -> nameOnCard = newValue
            PaymentFieldType.ExpiryDate -> {
                if (newValue != null) {
                    setExpiryMonthYearFromString(newValue)
                } else {
                    expiryMonth = null
                    expiryYear = null
                }
            }
            else -> {
            }
        }
    }

    /**
     * @param other The other payment data to check whether the data fields are all the same
     * as this object's data fields.
     *
     * @return true if same, false otherwise.
     */
    fun isSamePaymentData(other: CreditCardPaymentData): Boolean {
        // Number and security code are compared after digitsOnly; expiry and name must match as
        // stored. isExistingCard and creditCardType are not compared.
        return StringUtil.equals(other.cardNumber.digitsOnly(), cardNumber.digitsOnly()) &&
                StringUtil.equals(other.expiryMonth, expiryMonth) &&
                StringUtil.equals(other.expiryYear, expiryYear) &&
                StringUtil.equals(other.securityCode.digitsOnly(), securityCode.digitsOnly()) &&
                StringUtil.equals(other.nameOnCard, nameOnCard)
    }

    /**
     * @param isDefaultPayment true if card is default payment for an order, or false otherwise.
     *
     * @return A credit card object with the payment data.
     */
    fun toCreditCard(isDefaultPayment: Boolean): CreditCard {
        // isSavedForFuturePurchases is always set true, and creditCardType is not copied.
        val creditCard = CreditCard()
        creditCard.cardName = nameOnCard
        creditCard.ccNumber = cardNumber
        creditCard.setCVV(securityCode)
        creditCard.setExpiresMonth(expiryMonth)
        creditCard.setExpiresYear(expiryYear)
        creditCard.isDefaultCard = isDefaultPayment
        creditCard.isSavedForFuturePurchases = true

        return creditCard
    }

    /**
     * Up to two characters count as a month alone and clear the year, so "1" gives month "1".
     * Longer input splits at the first slash, so "12/27" gives "12" and "27"; without a slash, as
     * in "123", both fields keep their earlier values.
     */
    private fun setExpiryMonthYearFromString(expDate: String) {
        if (expDate.length <= 2) {
            expiryMonth = expDate
            expiryYear = null
        } else {
            if (expDate.contains("/")) {
                val dividerPosition = expDate.indexOf("/")
                expiryMonth = expDate.substring(0, dividerPosition)
                expiryYear = expDate.substring(dividerPosition + 1, expDate.length)
            }
        }

    }

}
