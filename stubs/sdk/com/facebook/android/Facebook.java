// Stand-in for the old (v1) Facebook Android SDK (not usable here): only the members this app calls; no network, never signs in.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * There is no Facebook to sign in to or post through, so each request ends in onError.
 */
public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private String accessToken;
    private long accessExpires;

    public void authorize(Activity activity, String applicationId, String[] permissions, DialogListener listener) {
        listener.onError(new DialogError("Facebook sign-in is not available"));
    }

    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        listener.onError(new DialogError("Facebook dialog \"" + action + "\" is not available"));
    }

    boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    void setAccessExpires(long accessExpires) {
        this.accessExpires = accessExpires;
    }
}
