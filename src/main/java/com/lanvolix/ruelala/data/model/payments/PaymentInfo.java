package com.lanvolix.ruelala.data.model.payments;

/**
 * Saved payment summary used by StillWantItResponse: card type, masked number, holder name, expiry
 * as strings and a BillingAddress.
 */
public class PaymentInfo {
    public String id;
    public String creditCardType;
    public String maskedCreditCardNumber;
    public String fullName;
    public String expirationYear;
    public String expirationMonth;

    public BillingAddress billingAddress;
}
