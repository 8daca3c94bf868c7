// Stand-in for Google Pay (play-services-wallet, not served here): only the members this app and Braintree google-pay call; it never reports a payment.
package com.google.android.gms.wallet;

import java.util.ArrayList;

public final class ShippingAddressRequirements {

    private final ArrayList<String> allowedCountryCodes = new ArrayList<>();

    private ShippingAddressRequirements() {
    }

    public ArrayList<String> getAllowedCountryCodes() {
        return allowedCountryCodes;
    }
}
