/*
 * Google Pay option that reports the GOOGLE_PAY type, needs no CVV and keeps a changeable
 * preferred flag.
 */
package com.lanvolix.ruelala.data.model.member;

import android.text.TextUtils;

public class GooglePayPaymentMethod implements PaymentMethod {

    private String paymentDescription;
    private boolean isPreferred = false;

    @Override
    public boolean isPreferred() {
        return isPreferred;
    }

    @Override
    public void setPreferred(boolean preferred) {
        isPreferred = preferred;
    }

    @Override
    public String getPaymentDescription() {
        // Falls back to the fixed label "Google Pay" when the description is null or empty.
        return TextUtils.isEmpty(paymentDescription) ? "Google Pay" : paymentDescription;
    }

    @Override
    public CreditCard.CreditCardType getCardType() {
        return CreditCard.CreditCardType.GOOGLE_PAY;
    }

    /**
     * Stores the value as given; getPaymentDescription applies the fallback when it is read.
     */
    public void setPaymentDescription(String cardInfo) {
        this.paymentDescription = cardInfo;
    }

    @Override
    public boolean isCvvRequired() {
        return false;
    }
}
