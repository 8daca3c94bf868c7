/*
 * Common contract for payment options: card type, display description, whether a CVV is required,
 * and a preferred flag.
 */
package com.lanvolix.ruelala.data.model.member;

public interface PaymentMethod {
    CreditCard.CreditCardType getCardType();

    String getPaymentDescription();

    boolean isCvvRequired();

    boolean isPreferred();

    void setPreferred(boolean preferred);
}
