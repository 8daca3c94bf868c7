/*
 * Checks a phone number field after stripping its formatting characters, and accepts it when the
 * remaining text meets the length rules.
 */
package com.dortavan.common.address.validator

import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.dortavan.common.R
import com.dortavan.common.address.AddressField
import com.dortavan.common.util.getResourceString
import com.lornelio.ruelala.core.constant.NumberConstants

class PhoneNumberValidationRule(
    field: AddressField
) : AddressFieldValidationRule(field) {

    init {
        // Only a phone number field may be wrapped; any other field type throws
        // IllegalArgumentException when the rule is built.
        require(field.fieldType == AddressFieldType.PhoneNumber)
    }

    override fun getErrorMessage(): String =
        getResourceString(R.string.phone_number_invalid)

    override fun isValid(): Boolean {
        val data: String = target.data.value ?: return false
        // Removes parentheses, dashes and spaces before the length checks, so "(555) 123-4567"
        // becomes "5551234567", ten characters; a null value fails at once.
        val rawData: String = data
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", "")

        return when {
            rawData.startsWith("1") && rawData.length == NumberConstants.PHONE_NUMBER_LENGTH -> true
            rawData.startsWith("(") && rawData.length == NumberConstants.PHONE_NUMBER_LENGTH -> true
            rawData.length >= NumberConstants.PHONE_NUMBER_MIN  -> true
            else -> false
        }
    }
}
