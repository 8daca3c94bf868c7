package com.dortavan.common.payment.validator

import com.dortavan.common.payment.PaymentField

/**
 * A rule that can be executed to validate the contents of a payment form
 * field. Some validation rules can operate on the contents of multiple fields.
 */
abstract class PaymentFieldValidationRule(val target: PaymentField) {
    /**
     * Subclasses read the target's current value on every call.
     */
    abstract fun isValid(): Boolean

    abstract val errorMessage: String
}
