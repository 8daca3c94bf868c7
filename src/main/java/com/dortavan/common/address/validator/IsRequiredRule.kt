/*
 * Flags a required address field whose value is null or empty, and gives an error text chosen from
 * string resources by the field's type.
 */
package com.dortavan.common.address.validator

import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.dortavan.common.R
import com.dortavan.common.address.AddressField
import com.dortavan.common.util.getResourceString

class IsRequiredRule(
    field: AddressField
) : AddressFieldValidationRule(field) {

    override fun isValid(): Boolean {
        // Passes when the field is optional or holds at least one character; a value of only
        // spaces counts as filled, since nothing is trimmed.
        return !target.isRequired || !target.data.value.isNullOrEmpty()
    }

    override fun getErrorMessage(): String =
        getResourceString(
            when (target.fieldType) {
                AddressFieldType.FirstName -> R.string.error_empty_first_name
                AddressFieldType.LastName -> R.string.error_empty_last_name
                AddressFieldType.AddressLine1 -> R.string.error_empty_address_line_1
                AddressFieldType.AddressLine2 -> R.string.error_empty_address_line_2
                AddressFieldType.PostalCode -> R.string.error_empty_postal_code
                AddressFieldType.State -> R.string.error_empty_state
                AddressFieldType.City -> R.string.error_empty_city
                AddressFieldType.PhoneNumber -> R.string.error_empty_phone_number
            }
        )
}
