/*
 * Holds one address form field's text and error message as LiveData and checks the text against a
 * list of rules. applyValidation runs the rules and puts the first failing rule's message into
 * fieldError, or null when every rule passes.
 */
package com.dortavan.common.address

import androidx.lifecycle.MutableLiveData

import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.dortavan.common.address.validator.AddressFieldValidationRule
import com.dortavan.common.address.validator.IsRequiredRule

data class AddressField(
    val fieldType: AddressFieldType,
    val isRequired: Boolean,
    val data: MutableLiveData<String> = MutableLiveData(),
    val fieldError: MutableLiveData<String> = MutableLiveData(),
    val helperText: MutableLiveData<String>? = null,
    val helperTextString: String? = null
) {
    /**
     * Starts empty. For a required field, init adds IsRequiredRule first, and callers can append
     * more rules because the list is public and mutable.
     */
    val validationRules : MutableList<AddressFieldValidationRule> = mutableListOf()

    init {
        if (isRequired) validationRules.add(IsRequiredRule(this))
        // Helper text is set only when both the LiveData and its string are supplied.
        if (helperText != null && helperTextString != null) helperText.value = helperTextString
    }

    fun isValid() = validationRules.all { it.isValid() }

    // message of the first rule that fails, or null when all pass
    private fun getValidationErrorMessage() = validationRules.find { !it.isValid() }?.getErrorMessage()

    fun applyValidation(){
        if (!isValid()){
            fieldError.value = getValidationErrorMessage()
        } else {
            fieldError.value = null
        }
    }
}
