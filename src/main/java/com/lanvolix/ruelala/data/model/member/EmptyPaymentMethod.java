/*
 * Placeholder payment method for when none is chosen: UNKNOWN type, no CVV, never preferred, and
 * setPreferred ignores its argument. toString returns an add-card prompt instead of the
 * description.
 */
package com.lanvolix.ruelala.data.model.member;

public class EmptyPaymentMethod implements PaymentMethod {
    @Override
    public CreditCard.CreditCardType getCardType() {
        return CreditCard.CreditCardType.UNKNOWN;
    }

    @Override
    public String getPaymentDescription() {
        return "Empty";
    }

    @Override
    public boolean isCvvRequired() {
        return false;
    }

    @Override
    public boolean isPreferred() {
        return false;
    }

    @Override
    public void setPreferred(boolean preferred) {

    }

    @Override
    public String toString() {
        return "Add a credit card";
    }
}
