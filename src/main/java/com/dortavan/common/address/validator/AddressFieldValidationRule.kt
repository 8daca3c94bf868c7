package com.dortavan.common.address.validator

import com.dortavan.common.address.AddressField

/**
 * Each rule checks a single field. The shown rules read target.data.value on every call, so a rule
 * can be checked again after the field changes.
 */
abstract class AddressFieldValidationRule(
    val target: AddressField
) {
    /**
     * Check if the target's data is valid for the rule
     * @return status of validation
     */
    abstract fun isValid(): Boolean

    /**
     * Return error message for current target
     * @return error message
     */
    abstract fun getErrorMessage(): String
}
