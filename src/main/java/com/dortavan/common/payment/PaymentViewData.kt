/*
 * Holds the four credit-card form fields, each with its own validation rules, along with an
 * observable card type, and fills the fields from card payment data. The rules are attached in
 * init. The security code rule also reads the card number field, so that field has to exist first.
 * update masks the number and code of existing cards and normalises the expiry to a two-digit
 * MM/YY form.
 */
package com.dortavan.common.payment

import androidx.lifecycle.MutableLiveData

import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.payments.PaymentFieldType
import com.dortavan.common.payment.validator.CardNumberFieldValidationRule
import com.dortavan.common.payment.validator.ExpiryDateValidationRule
import com.dortavan.common.payment.validator.MandatoryMaskedNumberFieldRule
import com.dortavan.common.payment.validator.MandatoryPaymentFieldRule
import com.dortavan.common.payment.validator.SecurityCodeFieldLengthRule

class PaymentViewData {
    val cardNumberField: PaymentField
    val expiryDateField: PaymentField
    val securityCodeField: PaymentField
    val nameOnCardField: PaymentField

    /**
     * Nothing in this class writes this value.
     */
    val creditCardType = MutableLiveData<CreditCard.CreditCardType>()

    /**
     * Order matters here: cardNumberField must be assigned before the security code rule captures
     * it.
     */
    init {
        cardNumberField = PaymentField(PaymentFieldType.CardNumber, true).apply {
            validationRules.add(MandatoryMaskedNumberFieldRule(this))
            validationRules.add(CardNumberFieldValidationRule(this))
        }
        expiryDateField = PaymentField(PaymentFieldType.ExpiryDate, true).apply {
            validationRules.add(MandatoryMaskedNumberFieldRule(this))
            validationRules.add(ExpiryDateValidationRule(this))
        }
        securityCodeField = PaymentField(PaymentFieldType.SecurityCode, true).apply {
            validationRules.add(MandatoryMaskedNumberFieldRule(this))
            // Receives cardNumberField as a second field, so the length check can consult what is
            // entered there.
            validationRules.add(SecurityCodeFieldLengthRule(this, cardNumberField))
        }
        nameOnCardField = PaymentField(PaymentFieldType.NameOnCard, true).apply {
            validationRules.add(MandatoryPaymentFieldRule(this))
        }
    }

    /**
     * The when has no else branch, so it must cover every PaymentFieldType; adding a type requires
     * a branch here.
     */
    fun getFieldByPaymentFieldType(fieldType: PaymentFieldType): PaymentField {
        return when(fieldType) {
            PaymentFieldType.CardNumber -> cardNumberField
            PaymentFieldType.ExpiryDate -> expiryDateField
            PaymentFieldType.SecurityCode -> securityCodeField
            PaymentFieldType.NameOnCard -> nameOnCardField
        }
    }

    fun update(paymentData: CreditCardPaymentData) {
        // For an existing card, cardNumber is shown as the last group after three masked groups.
        // For example, "1234" becomes "•••• •••• •••• 1234".
        cardNumberField.data.value = if (paymentData.isExistingCard)
            "•••• •••• •••• ${paymentData.cardNumber}"
        else
            paymentData.cardNumber
        // An existing card never shows its code; a fixed three-dot mask is displayed instead.
        securityCodeField.data.value = if (paymentData.isExistingCard)
            "•••"
        else
            paymentData.securityCode
        nameOnCardField.data.value = paymentData.nameOnCard
        // The expiry field is left as it was unless both month and year are non-empty.
        if (!StringUtil.isEmpty(paymentData.expiryMonth) && !StringUtil.isEmpty(paymentData.expiryYear)) {
            var month = paymentData.expiryMonth
            // Pads single-digit months, so "5" becomes "05".
            if (month?.length == 1) {
                month = "0$month"
            }
            var year = paymentData.expiryYear!!
            // Keeps the last two digits, so "2031" becomes "31". A two-digit year passes through
            // unchanged.
            if (year.length > 2) {
                year = year.substring(2)
            }
            expiryDateField.data.value = "$month/$year"
        }
    }
}
