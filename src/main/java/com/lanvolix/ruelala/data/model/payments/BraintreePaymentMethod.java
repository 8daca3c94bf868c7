/*
 * Stored card or PayPal account that implements PaymentMethod. getCardType maps the free-text
 * cardType to a CreditCard.CreditCardType, and toString, getCardNumberDescription and
 * getPaymentDescription build display text from that mapping. The parsed fields are public, while
 * preferred is private and is read and written only through isPreferred and setPreferred.
 */
package com.lanvolix.ruelala.data.model.payments;

import android.text.TextUtils;

import com.lanvolix.ruelala.data.model.member.CreditCard;
import com.lanvolix.ruelala.data.model.member.PaymentMethod;
import com.dortavan.common.util.ResourceAccessKt;

public class BraintreePaymentMethod implements PaymentMethod {

    public String id;
    public String cardType;
    public String cardholderName;
    public String bin;
    public String cardLast4;
    public String accountEmail;
    public int expirationMonth;
    public int expirationYear;
    public long updatedTime;
    public boolean cvvRequired;
    public BillingAddress billingAddress;

    private boolean preferred;

    /**
     * Case-insensitive match; "amex" and "american express" both map to AMERICAN_EXPRESS, and any
     * other text, such as "jcb", stays UNKNOWN. A null cardType throws NullPointerException.
     */
    @Override
    public CreditCard.CreditCardType getCardType() {

        CreditCard.CreditCardType cardTypeEnum = CreditCard.CreditCardType.UNKNOWN;

        if (cardType.equalsIgnoreCase("visa")) {
            cardTypeEnum = CreditCard.CreditCardType.VISA;
        } else if (cardType.equalsIgnoreCase("discover")) {
            cardTypeEnum = CreditCard.CreditCardType.DISCOVER;
        } else if (cardType.equalsIgnoreCase("mastercard")) {
            cardTypeEnum = CreditCard.CreditCardType.MASTERCARD;
        } else if (cardType.equalsIgnoreCase("amex") || cardType.equalsIgnoreCase("american express")) {
            cardTypeEnum = CreditCard.CreditCardType.AMERICAN_EXPRESS;
        } else if (cardType.equalsIgnoreCase("paypal")) {
            cardTypeEnum = CreditCard.CreditCardType.PAYPAL;
        }

        return cardTypeEnum;
    }

    @Override
    public String toString() {
        // Example: holder "A B", a Visa, last4 "1111", expiry 3/2027 gives "A B", then the Visa
        // name with " x-1111", then "Exp. 3/2027"; the month is not zero-padded.
        StringBuilder sb = new StringBuilder("");
        // The name line is left out when cardholderName is null or empty.
        if (!TextUtils.isEmpty(this.cardholderName)) {
            sb.append(this.cardholderName).append("\n");
        }

        sb.append(getCardNumberDescription())
                .append("\n")
                .append("Exp. ")
                .append(this.expirationMonth)
                .append('/')
                .append(expirationYear);
        return sb.toString();
    }

    /**
     * Adds the type's name from its string resource plus a space only for known types, so an
     * UNKNOWN card reads just "x-" plus cardLast4.
     */
    public String getCardNumberDescription() {
        return ((getCardType() != CreditCard.CreditCardType.UNKNOWN) ? ResourceAccessKt.getResourceString(getCardType().getNameResourceId()) + " " : "") + "x-" + this.cardLast4;
    }

    @Override
    public boolean isPreferred() {
        return this.preferred;
    }

    @Override
    public boolean isCvvRequired() {
        return cvvRequired;
    }

    @Override
    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    @Override
    public String getPaymentDescription() {
        // PayPal shows the account email, or the literal "PayPal" when it is blank; every other
        // type, UNKNOWN included, shows "****" plus cardLast4.
        if (getCardType() == CreditCard.CreditCardType.PAYPAL) {
            // We have a paypal account
            if (!TextUtils.isEmpty(accountEmail)) {
                // Show email
                return accountEmail;
            } else {
                // Show Paypal
                return "PayPal";
            }
        } else {
            // Show the last 4 of the card
            return "****" + cardLast4;
        }
    }
}
