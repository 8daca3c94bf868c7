/*
 * Checks that Google Play services are usable before offering Google sign-in, and returns true
 * only on SUCCESS. On failure it shows the library's resolution dialog when the user can fix the
 * error, or otherwise a snackbar on the focused view. It returns false in both failure cases.
 */
package com.dortavan.common.util;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dortavan.common.event.ActivityRequestCode;

/**
 * Social utils class for google
 */
public class GoogleSocialUtils {

    public static boolean isGooglePlusLoginAvailable(AppCompatActivity activity) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(result)) {
                api.getErrorDialog(activity, result,
                        ActivityRequestCode.GOOGLE_PLAY_STORE_REQUEST.getValue()).show();
            } else {
                // No snackbar appears when nothing in the window has focus.
                View v = activity.getWindow().getCurrentFocus();
                if (v != null) {
                    SnackbarUtil.Companion.showSnackbar(v, "Google Play Services Error");
                }
            }

            return false;
        }

        return true;
    }

}
