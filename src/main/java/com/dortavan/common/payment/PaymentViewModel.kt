/*
 * Keeps a card form's state: assigning paymentData snapshots it and pushes it into
 * paymentDataBinding, whose per-field LiveData feed two mediators. Each field change is written
 * into paymentData and may clear a stale error. After that, paymentIsUpdated compares the data
 * against the snapshot and paymentIsValid checks every field. Errors appear only through
 * applyValidation, when a field loses focus or checkFieldValidity is called.
 */
package com.dortavan.common.payment

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType

class PaymentViewModel(private val params: PaymentViewModelParams) : ViewModel() {
    /**
     * Assigning a new value also replaces the baseline, so paymentIsUpdated measures later edits
     * against this value.
     */
    var paymentData = CreditCardPaymentData(false)
        set(value) {
            field = value
            updateBinding()
        }

    val paymentDataBinding: PaymentViewData = PaymentViewData()

    private var originalPaymentData = CreditCardPaymentData(false)

    val paymentIsUpdated: MediatorLiveData<Boolean>
    val paymentIsValid: MediatorLiveData<Boolean>

    init {
        paymentIsUpdated = MediatorLiveData<Boolean>().apply {
            PaymentFieldType.values().forEach { type ->
                addSource(
                    paymentDataBinding.getFieldByPaymentFieldType(type).data
                ) { newValue ->
                    onFieldInputUpdate(type, newValue)
                    // True once the fields hold data that differs from the last assigned
                    // paymentData; this mediator computes only while something observes it.
                    value = !paymentData.isSamePaymentData(originalPaymentData)
                }
            }
        }

        paymentIsValid = MediatorLiveData<Boolean>().apply {
            PaymentFieldType.values().forEach { type ->
                addSource(
                    paymentDataBinding.getFieldByPaymentFieldType(type).data
                ) { newValue ->
                    onFieldInputUpdate(type, newValue)

                    // All fields are rechecked on each change, and a single invalid field makes
                    // the result false.
                    value = PaymentFieldType.values()
                        .map { paymentDataBinding.getFieldByPaymentFieldType(it) }
                        .all { it.isValid() }
                }
            }

            // Keeps the sources active even without an outside observer.
            observeForever {}
        }
    }

    /**
     * Validation is applied only when a field loses focus, so errors don't appear while the user
     * is typing.
     */
    fun fieldFocusChanged(fieldType: PaymentFieldType, isNowFocused: Boolean) {
        if (!isNowFocused) {
            setFieldValidity(fieldType)
        }
    }

    fun checkFieldValidity() {
        PaymentFieldType.values().forEach { type ->
            setFieldValidity(type)
        }
    }

    private fun onFieldInputUpdate(fieldType: PaymentFieldType, newValue: String?) {
        paymentData.updateField(fieldType, newValue)

        // If a field is now valid, reset the error so the user doesn't see it until they blur the field.
        val field = paymentDataBinding.getFieldByPaymentFieldType(fieldType)

        when {
            // A non-empty card number has its error cleared even while it is still invalid, so a
            // partial number shows no error until the field loses focus.
            field.fieldType == PaymentFieldType.CardNumber && !field.data.value.isNullOrEmpty() -> field.fieldError.value =
                null
            field.isValid() -> field.fieldError.value = null
        }
    }

    private fun updateBinding() {
        originalPaymentData = paymentData.copy()

        paymentDataBinding.update(paymentData)
    }

    private fun setFieldValidity(fieldType: PaymentFieldType) {
        val field = paymentDataBinding.getFieldByPaymentFieldType(fieldType)

        field.applyValidation()
    }
}
