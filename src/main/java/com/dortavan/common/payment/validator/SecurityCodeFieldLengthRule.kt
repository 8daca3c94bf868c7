/*
 * Checks a security code's length against the card type detected from a separate card number
 * field. It passes until a card number has been entered.
 */
package com.dortavan.common.payment.validator

import com.lornelio.ruelala.core.extensions.digitsOnly
import com.lanvolix.ruelala.data.model.member.CreditCard.CreditCardType
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.R
import com.dortavan.common.payment.PaymentField
import com.dortavan.common.util.getResourceString

/**
 * target is the security code field, while cardNumberField is only read.
 */
class SecurityCodeFieldLengthRule(
    securityCodeField: PaymentField,
    val cardNumberField: PaymentField
) : PaymentFieldValidationRule(securityCodeField) {
    init {
        require(securityCodeField.fieldType == PaymentFieldType.SecurityCode)
        require(cardNumberField.fieldType == PaymentFieldType.CardNumber)
    }

    override fun isValid(): Boolean {
        val digits = target.data.value.digitsOnly()?.length ?: 0

        // We're valid until the user has entered a card number.
        if (cardNumberField.data.value.isNullOrEmpty()) return true

        // Detection reads the raw card number, but the code's digits are counted after stripping.
        // An unrecognised number fails, Amex needs exactly 4 digits and other types need 3, so
        // 1234 passes with Amex and fails with any other type.
        return when (CreditCardType.detect(cardNumberField.data.value)) {
            CreditCardType.UNKNOWN -> false
            CreditCardType.AMERICAN_EXPRESS -> digits == 4
            else -> digits == 3
        }
    }

    override val errorMessage: String get() = getResourceString(R.string.security_code_invalid)

}
