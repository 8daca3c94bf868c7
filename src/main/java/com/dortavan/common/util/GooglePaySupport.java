/*
 * Helpers for Google Pay through Braintree. They turn a Google Pay card nonce into the app's
 * payment method model and copy a Braintree postal address into an Address. They also store and
 * read a per-member flag that marks Google Pay as the default payment method. The flag lives in
 * the RequestStore's private shared preferences. isGooglePayPreferredPaymentMethod also requires
 * the payment state to report Google Pay support.
 */
package com.dortavan.common.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.PostalAddress;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.model.address.Address;
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod;
import com.lanvolix.ruelala.data.model.member.LoadedGooglePayPaymentMethod;
import com.lanvolix.ruelala.data.remote.RequestStore;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;

/**
 * Utility class for Google Pay logic
 */
public class GooglePaySupport {

    public static final String GOOGLE_PAY_AUTH_METHOD_PAN = "PAN_ONLY";
    public static final String GOOGLE_PAY_AUTH_METHOD_3DS = "CRYPTOGRAM_3DS";
    public static final int GOOGLE_PAYMENTS_DATA_REQUEST_CODE = 1101;
    public static final int GOOGLE_PAYMENTS_DATA_TRANSACTIONAL_REQUEST_CODE = 1102;
    public static final String BRAINTREE_GOOGLE_PAY_PAYMENT_METHOD_CARD = "CARD";

    public static GooglePayPaymentMethod newGooglePayPaymentMethod(GooglePayCardNonce googlePayCardNonce) {
        if (googlePayCardNonce != null) {
            // The loaded variant gets the nonce string, its billing address converted below, and a
            // label from getCardDescription.
            return new LoadedGooglePayPaymentMethod(googlePayCardNonce.getString(),
                    addressFromBraintreePostalAddress(googlePayCardNonce.getBillingAddress()),
                    getCardDescription(googlePayCardNonce)
            );
        }
        // If no payment method loaded, just make an empty one and use all the defaults
        return new GooglePayPaymentMethod();
    }

    public static Address addressFromBraintreePostalAddress(PostalAddress googlePayAddress) {
        // A null address still returns an empty Address, so callers always get an object.
        Address address = new Address();
        if (googlePayAddress != null) {
            address.address1 = googlePayAddress.getStreetAddress();
            address.city = googlePayAddress.getLocality();
            address.postalCode = googlePayAddress.getPostalCode();
            address.state = googlePayAddress.getRegion();
            address.phoneNumber = googlePayAddress.getPhoneNumber();
            // Only the first two tokens are read, so the split must return at least two elements.
            String[] tokens = StringUtil.splitNameIntoFirstAndLastName(googlePayAddress.getRecipientName());
            address.firstName = tokens[0];
            address.lastName = tokens[1];
        }

        return address;
    }

    public static void setGooglePayAsDefaultPaymentMethod(boolean isDefaultPayMethod) {
        SharedPreferences.Editor editor = RequestStore.getInstance().privateSharedPreferences.edit();
        editor.putBoolean(getGooglePayDefaultPreferencesKey(), isDefaultPayMethod);
        editor.apply();
        // commit() writes synchronously, so the flag is persisted before this method returns.
        editor.commit();
    }

    // The preference is stored per member, keyed by the member's email
    private static String getGooglePayDefaultPreferencesKey() {
        // The email follows the preference name with no separator; the current member must be
        // non-null here.
        return String.format("%s%s", DataStoreManager.UserPreferenceKey.USER_GOOGLE_PAY_IS_DEFAULT.getValue(), BaseApplication.Companion.getMember().getEmail());
    }

    public static boolean isGooglePayPreferredPaymentMethod() {
        // Short-circuits: without Google Pay support the preference is not read, and a missing key
        // reads as false.
        return BaseApplication.Companion.getInstance().getPaymentState().isGooglePaySupported() && RequestStore.getInstance().privateSharedPreferences.getBoolean(getGooglePayDefaultPreferencesKey(), false);
    }

    private GooglePaySupport() {
    }

    private static String getCardDescription(GooglePayCardNonce instrument) {
        String cardType = instrument.getCardType();
        String lastFour = instrument.getLastFour();

        StringBuilder builder = new StringBuilder();

        // Empty parts are left out: type "X" and last four "1234" give "X**** 1234", only "1234"
        // gives "**** 1234", and neither gives "".
        if (!TextUtils.isEmpty(cardType)) {
            builder.append(cardType);
        }
        if (!TextUtils.isEmpty(lastFour)) {
            builder.append("**** ").append(lastFour);
        }

        return builder.toString();
    }
}
