// Stand-in for the OneTrust headless SDK (not served here): only the members this app calls; no network, no consent UI.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/**
 * Consent is kept on the device only. With no consent UI here, no group is ever answered, so each
 * reads as "no consent given yet" (-1); the sale-of-data choice is stored as made.
 */
public class OTPublishersHeadlessSDK {

    private static final String PREFERENCES = "onetrust_stand_in";
    private static final String KEY_GROUP_PREFIX = "consent_";
    private static final String KEY_SALE_OF_DATA = "sale_of_data_opted_in";
    private static final int NO_CONSENT_GIVEN = -1;

    private final SharedPreferences preferences;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * There is no consent server to fetch from, so the start always succeeds with what is stored.
     */
    public void startSDK(String domainUrl, String domainIdentifier, String languageCode, OTSdkParams params,
            OTCallback callback) {
        if (domainIdentifier == null || domainIdentifier.isEmpty()) {
            callback.onFailure(new OTResponse("OneTrust", 400, "No domain identifier"));
            return;
        }
        callback.onSuccess(new OTResponse("OneTrust", 200, "Started for " + domainIdentifier + " (" + languageCode + ")"));
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
    }

    public void showBannerUI(AppCompatActivity activity) {
    }

    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(KEY_GROUP_PREFIX + groupId, NO_CONSENT_GIVEN);
    }

    public void optIntoSaleOfData() {
        preferences.edit().putBoolean(KEY_SALE_OF_DATA, true).apply();
    }

    public void optOutOfSaleOfData() {
        preferences.edit().putBoolean(KEY_SALE_OF_DATA, false).apply();
    }
}
