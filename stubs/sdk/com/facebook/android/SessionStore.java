// Stand-in for the old (v1) Facebook Android SDK (not usable here): only the members this app calls; no network, never signs in.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads a saved session back into a Facebook object.
 */
public class SessionStore {

    private static final String KEY = "facebook-session";
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";

    public static boolean restore(Facebook session, Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        session.setAccessToken(savedSession.getString(TOKEN, null));
        session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
        return session.isSessionValid();
    }
}
