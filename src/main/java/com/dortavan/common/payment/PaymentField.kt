package com.dortavan.common.payment

import androidx.lifecycle.MutableLiveData

import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.payment.validator.PaymentFieldValidationRule

class PaymentField(
    val fieldType: PaymentFieldType,
    val isRequired: Boolean,
    val data: MutableLiveData<String> = MutableLiveData(),
    val fieldError: MutableLiveData<String?> = MutableLiveData()
) {

    /**
     * An empty list means the field always counts as valid, since all() is true on no elements.
     */
    val validationRules: MutableList<PaymentFieldValidationRule> = mutableListOf()

    /**
     * @return True if each validationRule passes, false otherwise.
     */
    fun isValid(): Boolean {
        return validationRules.all { it.isValid() }
    }

    /**
     * @return The error message from the first failed validation rule,
     * returns null if all validation rules passed.
     */
    private fun getValidationErrorMessage(): String? {
        // Rules are checked in list order, so the first failing rule's message is the one shown.
        return validationRules.firstOrNull { !it.isValid() }?.errorMessage
    }

    /**
     * Updates the data in the fieldError LiveData with a failing validation error message,
     * if there is any, and then calls fieldError.setValue() in the LiveData field,
     * this should result in a notification being sent to all the registered observers listening
     * to the updates in the LiveData field, such as showing the error message on the UI in
     * the error text view.
     */
    fun applyValidation() {
        // Setting null on success clears an error left by an earlier failed check;
        // LiveData.setValue must run on the main thread.
        if (!isValid()) {
            fieldError.value = getValidationErrorMessage()
        } else {
            fieldError.value = null
        }
    }

}
