/*
 * Fails a required field whose value is null or empty; optional fields always pass.
 */
package com.dortavan.common.payment.validator

import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.R
import com.dortavan.common.payment.PaymentField
import com.dortavan.common.util.getResourceString

class MandatoryPaymentFieldRule(field: PaymentField) : PaymentFieldValidationRule(field) {
    override fun isValid(): Boolean {
        // Any character counts, so a lone space or separator satisfies this rule, unlike
        // MandatoryMaskedNumberFieldRule.
        return !target.isRequired || target.data.value.isNullOrEmpty().not()
    }

    /**
     * Uses the same per-type messages as the masked-number rule, so a new PaymentFieldType needs a
     * branch here too.
     */
    override val errorMessage: String
        get() = getResourceString(
            when (target.fieldType) {
                PaymentFieldType.SecurityCode -> R.string.error_empty_security_code_and_cvv
                PaymentFieldType.CardNumber -> R.string.error_empty_card_number
                PaymentFieldType.NameOnCard -> R.string.error_empty_name_on_card
                PaymentFieldType.ExpiryDate -> R.string.error_empty_expiry_date
            }
        )
}
