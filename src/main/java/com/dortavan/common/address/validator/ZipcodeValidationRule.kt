/*
 * Accepts a postal code field holding five digits, optionally followed by a dash and four more
 * digits.
 */
package com.dortavan.common.address.validator

import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.dortavan.common.R
import com.dortavan.common.address.AddressField
import com.dortavan.common.util.getResourceString
import java.util.regex.Pattern

class ZipcodeValidationRule(
    field: AddressField
) : AddressFieldValidationRule(field) {

    init {
        // Wrapping any other field type throws an exception when the rule is built.
        require(field.fieldType == AddressFieldType.PostalCode)
    }

    private val expression = "^\\d{5}(-\\d{4})?$"
    private val pattern: Pattern =
        Pattern.compile(expression, Pattern.CASE_INSENSITIVE)

    override fun getErrorMessage(): String =
        getResourceString(R.string.zipcode_invalid)

    override fun isValid(): Boolean {
        val data: String = target.data.value ?: return false
        // "12345" and "12345-6789" pass, while "1234", "12345-67" and a null value fail.
        return pattern.matcher(data).matches()
    }
}
