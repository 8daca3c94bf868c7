// Stand-in for the Castle Android SDK (not served here): only the members this app calls; no network.
package io.castle.android;

import android.app.Application;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Keeps the user and the last screen locally. Each request token is fresh random text, since
 * there is no Castle server to sign one.
 */
public class Castle {

    private static final SecureRandom random = new SecureRandom();

    private static CastleConfiguration configuration;
    private static String userJwt;
    private static String lastScreen;

    public static void configure(Application application, CastleConfiguration configuration) {
        Castle.configuration = configuration;
    }

    public static String createRequestToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static void userJwt(String userJwt) {
        Castle.userJwt = userJwt;
    }

    public static void screen(String name) {
        lastScreen = name;
    }
}
