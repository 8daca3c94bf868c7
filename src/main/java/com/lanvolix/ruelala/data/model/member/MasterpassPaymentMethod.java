/*
 * Masterpass option with a fixed MASTERPASS type and "Masterpass" description. It needs no CVV and
 * is never preferred, since setPreferred does nothing.
 */
package com.lanvolix.ruelala.data.model.member;

public class MasterpassPaymentMethod implements PaymentMethod {
    private boolean isDefaultPaymentOption;

    @Override
    public CreditCard.CreditCardType getCardType() {
        return CreditCard.CreditCardType.MASTERPASS;
    }

    @Override
    public String getPaymentDescription() {
        return "Masterpass";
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

    /**
     * Display text uses the "MasterPass" spelling, unlike getPaymentDescription.
     */
    @Override
    public String toString() {
        return "MasterPass";
    }
}
