// Stand-in for the OneTrust headless SDK (not served here): only the members this app calls; no network, a plain preference center.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/**
 * Consent is kept on the device only. A group the member has not answered reads as "no consent
 * given yet" (-1); the preference center answers the targeted cookies' group (C0004), and the
 * sale-of-data choice is stored as made.
 */
public class OTPublishersHeadlessSDK {

    private static final String PREFERENCES = "onetrust_stand_in";
    private static final String KEY_GROUP_PREFIX = "consent_";
    private static final String KEY_SALE_OF_DATA = "sale_of_data_opted_in";
    private static final int NO_CONSENT_GIVEN = -1;
    private static final int CONSENT_GIVEN = 1;
    private static final int CONSENT_REFUSED = 0;
    private static final String TARGETED_COOKIES = "C0004";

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

    /** The member allows or rejects targeted cookies; a choice is stored and broadcast as a change of the group. */
    public void showPreferenceCenterUI(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy preferences")
                .setMessage("Targeted cookies")
                .setPositiveButton("Allow", (dialog, which) -> answer(activity, TARGETED_COOKIES, CONSENT_GIVEN))
                .setNegativeButton("Reject", (dialog, which) -> answer(activity, TARGETED_COOKIES, CONSENT_REFUSED))
                .show();
    }

    private void answer(Context context, String groupId, int status) {
        preferences.edit().putInt(KEY_GROUP_PREFIX + groupId, status).apply();
        context.sendBroadcast(new Intent(groupId).putExtra("OTT_EVENT_STATUS", status).setPackage(context.getPackageName()));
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
