/*
 * Fails a required field whose value has no digits once formatting is stripped; optional fields
 * always pass.
 */
package com.dortavan.common.payment.validator

import com.lornelio.ruelala.core.extensions.digitsOnly
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.R
import com.dortavan.common.payment.PaymentField
import com.dortavan.common.util.getResourceString

class MandatoryMaskedNumberFieldRule(field: PaymentField) : PaymentFieldValidationRule(field) {
    override fun isValid(): Boolean {
        // Only the digits count, so a value made solely of separators is treated as empty.
        return !target.isRequired || target.data.value?.digitsOnly().isNullOrEmpty().not()
    }

    /**
     * Picks the empty-field message by field type. The when has no else, so a new PaymentFieldType
     * needs its own branch here.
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
