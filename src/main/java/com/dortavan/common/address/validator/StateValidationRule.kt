/*
 * Accepts a state field only when it is made of letters and is exactly two characters long.
 */
package com.dortavan.common.address.validator

import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.dortavan.common.R
import com.dortavan.common.address.AddressField
import com.dortavan.common.util.getResourceString
import java.util.regex.Pattern

class StateValidationRule(
    field: AddressField
) : AddressFieldValidationRule(field) {

    init {
        require(field.fieldType == AddressFieldType.State)
    }

    private val expression = "([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)"
    private val pattern: Pattern =
        Pattern.compile(expression, Pattern.CASE_INSENSITIVE)

    override fun getErrorMessage(): String =
        getResourceString(R.string.state_invalid)

    override fun isValid(): Boolean {
        val data: String = target.data.value ?: return false
        // Both tests must hold: "ny" passes, "New York" matches the pattern but fails the length
        // test, "N1" fails the pattern, and a null value fails.
        return pattern.matcher(data).matches() && data.length == 2
    }
}
