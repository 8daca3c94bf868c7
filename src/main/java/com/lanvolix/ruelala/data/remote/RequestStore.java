/*
 * Keeps process-wide request state for the API client: a name-to-value cookie map filled from
 * Set-Cookie headers, an accumulated set of numeric user segments, and a persisted remember-me
 * value and device UUID. setHeaderCookies stamps each outgoing OkHttp request with fixed headers,
 * the user agent and a cookie string built from that map. The URL getters derive the base,
 * non-API, services and international hosts from the configured protocol and API path. Development
 * builds may override that path from the settingsPreference store. initialize must run before any
 * method that reads the context, preferences or config.
 */
package com.lanvolix.ruelala.data.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.base.Joiner;
import com.lornelio.ruelala.core.configuration.AppConfig;
import com.lornelio.ruelala.core.configuration.ConfigProperties;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.Logger;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider;
import com.lanvolix.ruelala.data.util.AkamaiHelperKt;

import io.reactivex.Observable;

import java.io.File;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Singleton;

import kotlin.Pair;

import okhttp3.Cache;
import okhttp3.Request;

/**
 * Holds the headers, cookies and user segments sent with API requests.
 */
@Singleton
public class RequestStore {
    /**
     * Used to open the settingsPreference store, so the bypass, user-agent and API path methods
     * depend on it having been set by initialize.
     */
    private Context              mContext;
    /**
     * Directory for the HTTP response cache: the given cache directory with /response appended.
     */
    private String               mCacheDir;
    private ConfigProperties     appConfigProperties;

    private static RequestStore instance;
    /**
     * Creates the shared instance lazily on first call. Some methods reach their state through it
     * rather than through this, such as the cookie map in getCookieString.
     */
    public static RequestStore getInstance() {
        if (instance == null) instance = new RequestStore();
        return instance;
    }

    static final String TAG = "RequestStore";

    /**
     * Maps cookie name to latest value. It is filled by storeHeaderCookies and
     * restoreRememberMeCookieIfAvailable and serialized by getCookieString.
     */
    public HashMap<String, String> cookies = new HashMap<>();
    public SharedPreferences privateSharedPreferences;

    /**
     * Segment ids accumulate here in insertion order across cookies until
     * clearUserSegmentsAndCookies runs. storeSegments derives segmentListString from this set.
     */
    private Set<String> allSegments            = new LinkedHashSet<>();
    private String      segmentListString;
    public String       applicationBuildNumber = "";

    public void initialize(Context context, SharedPreferences privateSharedPreferences,
                           String applicationBuildNumber, String cacheDir, ConfigProperties appConfigProperties) {
        mContext = context;
        setPrivateSharedPreferences(privateSharedPreferences);
        // For example, a cacheDir of /data/cache gives /data/cache/response.
        mCacheDir = String.format("%s/response", cacheDir);
        this.applicationBuildNumber = applicationBuildNumber;
        this.appConfigProperties = appConfigProperties;
    }

    public void setPrivateSharedPreferences(SharedPreferences privateSharedPreferences) {
        this.privateSharedPreferences = privateSharedPreferences;
    }

    /**
     * True only in a development build with the bypass developer setting on, so release builds
     * never send the bypass header.
     */
    public boolean isBypassingApiCache() {
        final SharedPreferences settingsSharedPreferences = mContext.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);
        boolean bypass = AppConfig.getInstance().isDevelopmentApp()
                && settingsSharedPreferences.getBoolean("developer_setting_bypass_cache", false);

        return bypass;
    }

    /**
     * When the flag is on, it is reset the moment it is read, so only the next user agent built
     * becomes BLOCKUA.
     */
    public boolean isForceBlockuaUserAgent() {
        final SharedPreferences settingsSharedPreferences = mContext.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);

        boolean forceBlockUa = AppConfig.getInstance().isDevelopmentApp() && settingsSharedPreferences.getBoolean("developer_setting_force_blockua", false);

        // Clear this after each time it's used.
        if(forceBlockUa) {
            settingsSharedPreferences.edit().putBoolean("developer_setting_force_blockua", false).apply();
        }

        return forceBlockUa;
    }

    /**
     * Only Set-Cookie headers, matched case-insensitively, are scanned. One header may yield
     * several cookies through HttpCookie.parse.
     */
    public void storeHeaderCookies(List<Pair<String, String>> headers) {
        for (Pair<String, String> header : headers) {
            if ("Set-Cookie".equalsIgnoreCase(header.component1())) {
                List<HttpCookie> parsedCookies = HttpCookie.parse(header.component2());
                // A missing or empty stored value takes any incoming value, even NONE. Otherwise
                // NONE is ignored: stored session=abc with incoming NONE keeps abc, while an
                // incoming xyz replaces it.
                for (HttpCookie cookie : parsedCookies) {
                    // if we currently have a version of the cookie, only update if this value isn't a none.
                    if (TextUtils.isEmpty(cookies.get(cookie.getName()))) {
                        cookies.put(cookie.getName(), cookie.getValue());
                    } else if (!cookie.getValue().equalsIgnoreCase("NONE")) {
                        cookies.put(cookie.getName(), cookie.getValue());
                    }

                    // Segment decoding and remember-me persistence run for every parsed cookie,
                    // even one whose NONE value was not stored in the map.
                    if ("user_segments".equalsIgnoreCase(cookie.getName()) ||
                            "browsable_segments".equalsIgnoreCase(cookie.getName())) {
                        RequestStore.getInstance().decodeUserSegments(cookie.getValue());
                    } else if ("remember_me_cookie".equalsIgnoreCase(cookie.getName())) {
                        RequestStore.getInstance().storeRememberMeCookie(cookie.getValue());
                    }
                }
            }
        }
    }

    private void storeRememberMeCookie(String value) {
        // Writes only when the value differs from the persisted one, which avoids a preference
        // write on every response.
        if (!StringUtil.equals(value, getRememberMeCookie())) {
            privateSharedPreferences.edit().putString("remember_me_cookie", value).apply();
        }
    }

    public String getRememberMeCookie() {
        return privateSharedPreferences.getString("remember_me_cookie", null);
    }

    /**
     * Nothing is added when no remember-me value has been persisted.
     */
    public void restoreRememberMeCookieIfAvailable() {
        String remember_me = getRememberMeCookie();
        if (remember_me != null) {
            cookies.put("remember_me_cookie", remember_me);
        }
    }

    public Request setHeaderCookies(Request originalRequest) {
        // A null request is returned as is.
        if (originalRequest == null)return originalRequest;

        Request.Builder originalRequestBuilder = originalRequest.newBuilder();

        try{
            String requestToken = CastleAnalyticsProvider.INSTANCE.getRequestToken();
            String sensorData = AkamaiHelperKt.getSensorData();

            // addHeader appends, so a header already present on the original request is sent twice
            // rather than replaced.
            originalRequestBuilder.addHeader("User-Agent", getUserAgent())
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Language", "en-us")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("API", appConfigProperties.getApiV3Version())
                    .addHeader("App-Version", applicationBuildNumber)
                    .addHeader("Client-Version", applicationBuildNumber)
                    .addHeader("Platform", "Android")
                    .addHeader("Device", Build.BRAND+" "+Build.MODEL)
                    .addHeader("X-Castle-Request-Token", requestToken)
                    .addHeader("x-acf-sensor-data", sensorData);


            // add our bypass cache header
            if (isBypassingApiCache()){
                originalRequestBuilder.addHeader("MOBILE-BYPASS", "True");
            }

            // Cookie is added last, using the cookie map as it stands when this request is built.
            originalRequestBuilder.addHeader("Cookie", getCookieString());
        }catch (IllegalArgumentException e){
            Logger.getInstance().logError(e);
        }

        return originalRequestBuilder.build();
    }

    /**
     * Returns BLOCKUA when the one-shot developer flag fires. Otherwise it returns
     * name(build$sdk$brand$model), e.g. App(512$30$Brand$Model). Each call clears that flag, so
     * two calls in a row can differ.
     */
    public String getUserAgent() {
        if(isForceBlockuaUserAgent()) {
            return "BLOCKUA";
        } else {
            return appConfigProperties
                    .getUserAgentName() + "(" +
                    applicationBuildNumber + "$" +
                    Build.VERSION.SDK_INT + "$" +
                    Build.BRAND + "$" +
                    Build.MODEL + ")";
        }
    }

    public String getCookieString() {
        Iterator iterator = RequestStore.getInstance().cookies.entrySet().iterator();

        StringBuilder cookieStringBuilder = new StringBuilder();

        // Names Set-Cookie, lane, nginx-cache-key, Server and vary are skipped case-insensitively,
        // as is user_data when its value is none. Each kept pair is written as key=value followed
        // by "; ", so {a=1, lane=x} gives "a=1; ". The order follows the HashMap and is not fixed.
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();

            if (!((String)pair.getKey()).equalsIgnoreCase("Set-Cookie") &&
                !((String)pair.getKey()).equalsIgnoreCase("lane") &&
                !((String)pair.getKey()).equalsIgnoreCase("nginx-cache-key") &&
                !((String)pair.getKey()).equalsIgnoreCase("Server") &&
                    !((String)pair.getKey()).equalsIgnoreCase("vary")) {
                if (!(((String) pair.getKey()).equalsIgnoreCase("user_data") && ((String) pair.getValue()).equalsIgnoreCase("none"))) {
                    LogSafe.d(TAG, "key: " + (String) pair.getKey());
                    cookieStringBuilder.append((String) pair.getKey())
                            .append("=")
                            .append((String) pair.getValue())
                            .append("; ");
                }
            }
        }

        return cookieStringBuilder.toString();
    }
    // BUILD BASE URL

    public String getApiPath() {
        // Development builds read developer_setting_api_path and fall back to the configured path,
        // while release builds always use the config.
        if (AppConfig.getInstance().isDevelopmentApp()) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE);
            return sharedPreferences.getString("developer_setting_api_path", appConfigProperties.getApiPath());

        } else {
            return appConfigProperties
                    .getApiPath();
        }
    }

    public String getFleetName() {
        if (AppConfig.getInstance().isDevelopmentApp()) {
            String apiPath = getApiPath();
            String fleet = apiPath.substring(0, apiPath.indexOf("."));
            if(fleet.equals("perf")) {
                return "orca";
            } else if(fleet.equals("www")) {
                return "goat";
            } else {
                return fleet;
            }
        } else {
            // Release builds always report goat.
            return "goat";
        }
    }

    /**
     * Joins protocol, API path and api/ with no separators added, so the configured values must
     * already carry them.
     */
    public String getBaseApiUrl() {
        String baseApiUrl = appConfigProperties
                .getApiProtocol() + getApiPath() + "api/";
        LogSafe.d(TAG, baseApiUrl);
        return baseApiUrl;
    }

    public String getBorderfreeUrl() {
        // Puts services. in front of the same API path.
        String borderfreeUrl = appConfigProperties
                .getApiProtocol() + "services." + getApiPath();
        LogSafe.d(TAG, "Borderfree Proxy setup for: " + borderfreeUrl);
        return borderfreeUrl;
    }

    public String getInternationalBucketUrl() {
        String fleetName = getFleetName();

        String fleetEntry = "";

        // goat adds no prefix, orca adds perf-, and any other fleet adds its own name and a dash.
        // With fleet qa and application name Shop, the result is the protocol followed by
        // qa-esw.shop.com/.
        if(fleetName.equals("goat")) {
            fleetEntry = "";
        } else if(fleetName.equals("orca")) {
            fleetEntry = "perf-";
        } else {
            fleetEntry = fleetName + "-";
        }

        String eswUrl = appConfigProperties
                .getApiProtocol() + fleetEntry + "esw." + appConfigProperties.getApplicationName().toLowerCase(Locale.ROOT) + ".com" + "/";
        return eswUrl;
    }

    /**
     * Base URL without API parts like 'api/[version]'.
     */
    public String getBaseNonApiUrl() {
        String baseNonApiUrl = appConfigProperties
                .getApiProtocol() + getApiPath();
        LogSafe.d(TAG, baseNonApiUrl);
        return baseNonApiUrl;
    }

    public String getUserSegmentsString() {
        return segmentListString;
    }

    public void decodeUserSegments(String encodedString) {
        if (!TextUtils.isEmpty(encodedString)) {
            // Decodes Base64 with the platform default charset, strips square brackets and splits
            // on commas. Decoded text "[3, 1,]" yields 3 and 1 once entries are trimmed and blanks
            // dropped.
            String decodedString = new String(Base64.decode(encodedString, Base64.DEFAULT));
            final List<String> decodedStrings = Arrays.asList(decodedString.replace("[", "").replace("]", "").split(","));
            final List<String> trimmedStrings = new ArrayList<>();
            // This Observable has no scheduler, so it runs synchronously and trimmedStrings is
            // complete before storeSegments is called.
            Observable.fromIterable(decodedStrings)
                    .map(string -> string.trim())
                    .filter(string -> !string.isEmpty())
                    .subscribe(s -> trimmedStrings.add(s));
            storeSegments(trimmedStrings);
        }
    }

    /**
     * Merges new ids into the set, keeping repeats once, then sorts numerically and joins with |.
     * A stored 3 plus 12, 1 and 3 gives 1|3|12. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void storeSegments(List<String> cookieVals) {
        allSegments.addAll(cookieVals);
        final List<String> sortedSegments= new ArrayList<>(allSegments);
        Collections.sort(sortedSegments, (String o1, String o2) -> Integer.parseInt(o1) - Integer.parseInt(o2));
        segmentListString = Joiner.on("|").join(sortedSegments);
    }

    public void clearUserSegmentsAndCookies() {
        // Passing null writes a null string when it differs from the stored value, and
        // SharedPreferences treats that as removing the key. The cookie map, the segment set and
        // the joined string are then emptied.
        storeRememberMeCookie(null);

        allSegments.clear();
        segmentListString = "";
        cookies.clear();
    }

    public String getAppName() {
        return appConfigProperties.getApplicationName();
    }

    public Cache getCache() {
        // Each call creates a new Cache object over cacheDir/response, capped at 10 * 1024 * 1024
        // = 10,485,760 bytes.
        return new Cache(new File(mCacheDir), 10 * 1024 * 1024);
    }

    // can be null
    private String uuid = null;
    /**
     * Checks the in-memory value first, treating empty as unset, then the persisted userUuid
     * preference. Only if both are unset does it generate a random UUID and save it, so the id
     * survives restarts.
     */
    private String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            // attempt to get from local storage
            uuid = privateSharedPreferences.getString("userUuid", null);

            if (uuid == null) {
                //  if that fails, generate one and store it
                uuid = UUID.randomUUID().toString();
                privateSharedPreferences.edit().putString("userUuid", uuid).apply();
            }
        }

        return uuid;
    }
}
