// Stand-in for the Riskified Android beacon SDK (not served here): only the members this app calls; no network.
package com.riskified.android_sdk;

import android.content.Context;

/**
 * Holds the shop and session token it is given and sends nothing.
 */
public class RiskifiedBeaconMain implements RiskifiedBeaconMainInterface {

    private String shopName;
    private String sessionToken;
    private int requestCount;

    @Override
    public void startBeacon(String shopName, String sessionToken, boolean debugInfo, Context context) {
        this.shopName = shopName;
        this.sessionToken = sessionToken;
        this.requestCount = 0;
    }

    @Override
    public void logRequest(String requestUrl) {
        if (sessionToken != null) {
            requestCount++;
        }
    }

    @Override
    public void updateSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        this.requestCount = 0;
    }
}
