package com.lanvolix.ruelala.data.local.helper;

import android.webkit.CookieManager;

import com.lornelio.ruelala.core.util.LogSafe;

import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Static helpers for cookies kept on the device and for reading raw HTTP responses.
 */
public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();
    private static final String HEADER_LOCATION = "Location";
    private static final String OUTAGE_PAGE = "outage";

    private HttpUtils() {
    }

    /**
     * Removes every cookie the WebViews stored on disk, so no session of an earlier run is sent
     * again. The API session lives in RequestStore and the remember-me cookie in preferences;
     * neither is touched here.
     */
    public static void clearAllCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Exception e) {
            // Devices without a WebView provider cannot hand out a CookieManager.
            LogSafe.e(TAG, "Could not clear the cookies", e);
        }
    }

    /**
     * During a planned outage the server answers every call with a redirect to its outage page,
     * e.g. 302 with Location: https://host/outage. Other redirects are left to OkHttp.
     */
    public static boolean isPlannedSiteOutageResponse(Response response) {
        if (response == null || !response.isRedirect()) {
            return false;
        }
        String location = getLocationHeaderValue(response);
        if (location == null) {
            return false;
        }
        HttpUrl url = HttpUrl.parse(location);
        String path = url != null ? url.encodedPath() : location;
        return path.toLowerCase(Locale.ROOT).contains(OUTAGE_PAGE);
    }

    /**
     * The Location header made absolute against the request URL (a relative "/outage" becomes
     * "https://host/outage"), or null when the response has none.
     */
    public static String getLocationHeaderValue(Response response) {
        String location = response.header(HEADER_LOCATION);
        if (location == null) {
            return null;
        }
        HttpUrl resolved = response.request().url().resolve(location);
        return resolved != null ? resolved.toString() : location;
    }
}
