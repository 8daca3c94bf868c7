// Stand-in for the Riskified Android beacon SDK (not served here): only the members this app calls; no network.
package com.riskified.android_sdk;

import android.content.Context;

public interface RiskifiedBeaconMainInterface {
    void startBeacon(String shopName, String sessionToken, boolean debugInfo, Context context);

    void logRequest(String requestUrl);

    void updateSessionToken(String sessionToken);
}
