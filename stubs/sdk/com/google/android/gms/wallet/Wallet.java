// Stand-in for Google Pay (play-services-wallet, not served here): only the members this app and Braintree google-pay call; it never reports a payment.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

/**
 * Both overloads ignore their activity or context, and the client only stores the options; in
 * play-services-wallet the environment picks test or production payments.
 */
public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(options);
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options);
    }

    public static final class WalletOptions {
        private final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public int getEnvironment() {
            return environment;
        }

        public static final class Builder {
            private int environment;

            public Builder() {
            }

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
