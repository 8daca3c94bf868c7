/*
 * Google Pay method that also carries a payment nonce and a billing address, both fixed at
 * construction and exposed only through getters.
 */
package com.lanvolix.ruelala.data.model.member;

import android.text.TextUtils;

import com.lanvolix.ruelala.data.model.address.Address;

public class LoadedGooglePayPaymentMethod extends GooglePayPaymentMethod {
    private String paymentNonce;
    private Address billingAddress;

    public LoadedGooglePayPaymentMethod(String paymentNonce, Address address, String cardInfo) {
        this.paymentNonce = paymentNonce;
        this.billingAddress = address;
        // Applies the same "Google Pay" fallback as the parent's getter, so the constructor never
        // stores an empty description.
        setPaymentDescription(TextUtils.isEmpty(cardInfo) ? "Google Pay" : cardInfo);
    }

    public String getPaymentNonce() {
        return paymentNonce;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }
}
