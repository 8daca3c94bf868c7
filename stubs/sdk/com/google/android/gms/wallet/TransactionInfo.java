// Stand-in for Google Pay (play-services-wallet, not served here): only the members this app and Braintree google-pay call; it never reports a payment.
package com.google.android.gms.wallet;

/**
 * Build checks nothing, unlike the play-services-wallet builder, which throws when no currency
 * code or valid total price status is set.
 */
public final class TransactionInfo {

    private String currencyCode;
    private String totalPrice;
    private int totalPriceStatus;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new TransactionInfo().new Builder();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            TransactionInfo.this.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            TransactionInfo.this.totalPrice = totalPrice;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            TransactionInfo.this.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public TransactionInfo build() {
            return TransactionInfo.this;
        }
    }
}
