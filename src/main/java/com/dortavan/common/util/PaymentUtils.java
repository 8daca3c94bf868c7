/*
 * Builds the PaymentsPost request body from a Braintree payment method, copying its preferred
 * flag, cardholder name and billing address fields; a null method yields a PaymentsPost with
 * default values.
 */
package com.dortavan.common.util;

import android.text.TextUtils;

import com.lanvolix.ruelala.data.model.member.CreditCard;
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod;
import com.lanvolix.ruelala.data.model.payments.PaymentsPost;

public class PaymentUtils {

    private PaymentUtils() { // private constructor so this can't be instantiated
    }

    public static PaymentsPost getPaymentParams(BraintreePaymentMethod jemPaymentMethod) {
        PaymentsPost params = new PaymentsPost();
        if (jemPaymentMethod != null) {
            params.preferred = jemPaymentMethod.isPreferred();
            // Three cases: a non-empty name is copied and device left unchanged; PayPal gets null
            // name and device; any other card without a name gets empty strings for both.
            if (!TextUtils.isEmpty(jemPaymentMethod.cardholderName)) {
                params.cardholderName = jemPaymentMethod.cardholderName;
            } else if (jemPaymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
                params.cardholderName = null;
                params.device = null;
            } else {
                params.cardholderName = "";
                params.device = "";
            }

            // Writes into params.billingAddress, so PaymentsPost must create it and the source
            // billingAddress must be non-null; fields are copied one by one, and address2 is the
            // only line beyond address1.
            params.billingAddress.address1 = jemPaymentMethod.billingAddress.address1;
            params.billingAddress.address2 = jemPaymentMethod.billingAddress.address2;
            params.billingAddress.city = jemPaymentMethod.billingAddress.city;
            params.billingAddress.firstName = jemPaymentMethod.billingAddress.firstName;
            params.billingAddress.lastName = jemPaymentMethod.billingAddress.lastName;
            params.billingAddress.postalCode = jemPaymentMethod.billingAddress.postalCode;
            params.billingAddress.state = jemPaymentMethod.billingAddress.state;
            params.billingAddress.phoneNumber = jemPaymentMethod.billingAddress.phoneNumber;
        }

        return params;
    }

}
