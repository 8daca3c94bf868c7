package com.lanvolix.ruelala.data.model.payments;

/**
 * Body for posting a payment nonce; fields start as empty strings, false and a new BillingAddress,
 * so none of them starts null.
 */
public class PaymentsPost {
    public String nonce = "";
    public boolean preferred = false;
    public String cardholderName = "";
    public String device = "";
    public BillingAddress billingAddress = new BillingAddress();
}
