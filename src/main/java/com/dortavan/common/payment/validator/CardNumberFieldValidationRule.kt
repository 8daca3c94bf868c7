/*
 * Accepts a card number only when its digits match a known card type and are long enough for that
 * type.
 */
package com.dortavan.common.payment.validator

import com.lornelio.ruelala.core.extensions.digitsOnly
import com.lanvolix.ruelala.data.model.member.CreditCard.CreditCardType
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.R
import com.dortavan.common.payment.PaymentField
import com.dortavan.common.util.getResourceString

class CardNumberFieldValidationRule(field: PaymentField) : PaymentFieldValidationRule(field) {
    init {
        // Building this rule for any other field throws IllegalArgumentException.
        require(field.fieldType == PaymentFieldType.CardNumber)
    }

    override fun isValid(): Boolean {
        val digitsString = target.data.value.digitsOnly()
        val cardType = CreditCardType.detect(digitsString)
        val digits = (digitsString?.length ?: 0)

        // Amex needs at least 15 digits and any other known type needs 16. A 15-digit Amex passes,
        // a 15-digit number of another type fails, and extra digits are not rejected.
        return (cardType != CreditCardType.UNKNOWN) &&
                (cardType != CreditCardType.AMERICAN_EXPRESS || digits >= 15) &&
                (cardType == CreditCardType.AMERICAN_EXPRESS || digits >= 16)
    }

    override val errorMessage: String get() = getResourceString(R.string.card_number_invalid)
}
