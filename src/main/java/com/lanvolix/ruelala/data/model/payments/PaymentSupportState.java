package com.lanvolix.ruelala.data.model.payments;

import android.text.TextUtils;

/**
 * Tracks which payment options can be offered: whether Google Pay is supported, whether its
 * readiness check has finished and what it found, plus a Braintree client token.
 * isGooglePayEnabledAndReady is false until setGoogledPayIsReadyToPay runs, so read it together
 * with isGooglePayCheckComplete.
 */
public class PaymentSupportState {

    private boolean googlePaySupported = false;
    private boolean googlePayCheckComplete = false;
    private boolean googlePayIsReadyToPay = false;
    private String braintreeClientToken;

    public boolean isGooglePaySupported() {
        return googlePaySupported;
    }

    public boolean isGooglePayCheckComplete() {
        return googlePayCheckComplete;
    }

    public boolean isGooglePayEnabledAndReady() {
        return googlePayIsReadyToPay;
    }

    /**
     * Recording the result also marks the check complete, which tells a false result apart from a
     * check that has not run.
     */
    public void setGoogledPayIsReadyToPay(boolean setValue) {
        googlePayCheckComplete = true;
        this.googlePayIsReadyToPay = setValue;
    }

    public void setGooglePaySupported(boolean googlePaySupported) {
        this.googlePaySupported = googlePaySupported;
    }

    public String getBraintreeClientToken() {
        return braintreeClientToken;

    }

    public void setBraintreeClientToken(String braintreeClientToken) {
        this.braintreeClientToken = braintreeClientToken;
    }

    public boolean hasBraintreeClientToken() {
        // False for both a null and an empty token.
        return !TextUtils.isEmpty(braintreeClientToken);
    }
}
