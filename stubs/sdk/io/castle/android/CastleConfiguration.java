// Stand-in for the Castle Android SDK (not served here): only the members this app calls; no network.
package io.castle.android;

public class CastleConfiguration {

    private final String publishableKey;
    private final boolean screenTrackingEnabled;

    private CastleConfiguration(Builder builder) {
        this.publishableKey = builder.publishableKey;
        this.screenTrackingEnabled = builder.screenTrackingEnabled;
    }

    public String publishableKey() {
        return publishableKey;
    }

    public boolean screenTrackingEnabled() {
        return screenTrackingEnabled;
    }

    public static class Builder {
        private String publishableKey;
        private boolean screenTrackingEnabled = true;

        public Builder publishableKey(String publishableKey) {
            this.publishableKey = publishableKey;
            return this;
        }

        public Builder screenTrackingEnabled(boolean screenTrackingEnabled) {
            this.screenTrackingEnabled = screenTrackingEnabled;
            return this;
        }

        public CastleConfiguration build() {
            return new CastleConfiguration(this);
        }
    }
}
