/*
 * Afterpay as a fixed payment method: it reports the AFTERPAY card type and the "Afterpay"
 * description, needs no CVV, and is never preferred.
 */
package com.lanvolix.ruelala.data.model.member

class AfterpayPaymentMethod : PaymentMethod {

    override fun getCardType(): CreditCard.CreditCardType {
        return CreditCard.CreditCardType.AFTERPAY
    }

    override fun getPaymentDescription(): String {
        return "Afterpay"
    }

    override fun isCvvRequired(): Boolean {
        return false
    }

    override fun isPreferred(): Boolean {
        return false
    }

    /**
     * Intentionally empty, so isPreferred stays false whatever is passed.
     */
    override fun setPreferred(preferred: Boolean) {

    }

}
