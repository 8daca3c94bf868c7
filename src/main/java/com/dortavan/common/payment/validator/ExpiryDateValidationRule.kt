/*
 * Checks only the format of an expiry date, as MM/YY.
 */
package com.dortavan.common.payment.validator

import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.R
import com.dortavan.common.payment.PaymentField
import com.dortavan.common.util.getResourceString
import java.util.regex.Pattern

class ExpiryDateValidationRule(field: PaymentField) : PaymentFieldValidationRule(field) {
    /**
     * The month must be 01 to 12 and the year two digits: 04/27 passes, while 4/27 and 13/25 fail.
     */
    private val expression = "^(0[1-9]|1[0-2])\\/\\d{2}$"

    init {
        require(field.fieldType == PaymentFieldType.ExpiryDate)
    }

    private val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)

    override fun isValid(): Boolean {
        val dateString = target.data.value

        // A null value fails, and the date is never compared with the current date.
        return dateString != null && pattern.matcher(dateString).matches()
    }

    override val errorMessage: String get() = getResourceString(R.string.expiry_date_invalid)

}
