/*
 * Puts the Tealium analytics library behind static calls. initialize builds a config, adds a
 * logging dispatch validator, creates one named instance and bumps a persisted count of initialize
 * calls. trackView and trackEvent look that instance up by the same key on every call and, when it
 * exists, forward the data to Tealium and mirror it into the developer console log. initialize
 * must run first; until then the track methods silently do nothing.
 */
package com.dortavan.common.helpers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lornelio.ruelala.core.configuration.AppConfig;
import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType;
import com.lornelio.ruelala.core.developer.DeveloperConsoleLog;
import com.lornelio.ruelala.core.util.LogSafe;
import com.dortavan.common.base.BaseApplication;
import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.WebViewCreatedListener;
import com.tealium.internal.listeners.WebViewLoadedListener;
import com.tealium.library.DispatchValidator;
import com.tealium.library.Tealium;

import java.util.Locale;
import java.util.Map;

public class TealiumHelper {
    /**
     * Tag for LogSafe debug lines; TEALIUM_TAG instead prefixes developer console entries.
     */
    private static final String TAG = TealiumHelper.class.getName();
    private static final String TEALIUM_TAG = "[TEALIUM]";

    /**
     * Key in Tealium's persistent SharedPreferences under which the initialize call count is kept.
     */
    private static final String KEY_TEAL_INIT_COUNT = "tealium_init_count";
    /**
     * Instance name shared by initialize and both track methods; if they differ, the lookup finds
     * nothing and tracking is skipped.
     */
    private static final String KEY_TEALIUM_MAIN = "tealium_main";

    public static void initialize(BaseApplication app, String env) {
        LogSafe.d(TAG, "initialize(" + app.getClass().getSimpleName() + ")");

        // Attach to web debugger when developing
        if (app.isDevelopmentMode()) {
            // This static switch applies to every WebView in the process, not only Tealium's.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // --- Create config
        Tealium.Config config = Tealium.Config.create(app, "ruelala", env, AppConfig.getInstance().isDevelopmentApp() ? "dev" : "prod");

        // Registers the validator that logs each dispatch before deferring to Tealium's default
        // drop and queue decisions.
        config.getDispatchValidators().add(createDispatchValidator());

        // Init
        Tealium myInstanceOfTealium = Tealium.createInstance(KEY_TEALIUM_MAIN, config);

        // Increment init counter to track how many times this is being called
        SharedPreferences prefs = myInstanceOfTealium.getDataSources().getPersistentDataSources();
        // Defaults to 0 on the first run, so the first initialize stores 1; a stored 4 becomes 5.
        int initCount = prefs.getInt(KEY_TEAL_INIT_COUNT, 0);
        // apply writes asynchronously, so the new count may not be on disk yet when initialize
        // returns.
        prefs.edit().putInt(KEY_TEAL_INIT_COUNT, ++initCount).apply();
    }

    public static void trackView(String screenName, Map<String, Object> data) {
        // Looked up on each call rather than cached; the null check covers the case where no
        // instance exists under that key yet.
        Tealium myInstanceOfTealium = Tealium.getInstance(KEY_TEALIUM_MAIN);

        // The Bundle is built even when the instance is missing, but it only feeds the console log
        // entry.
        Bundle bundle = AnalyticHelper.Companion.createBundle(data);
        if (myInstanceOfTealium != null) {
            // Tealium gets the original map; the Bundle copy is used only for the developer
            // console.
            myInstanceOfTealium.trackView(screenName, data);
            DeveloperConsoleLog.Companion.addLogMessage(ConsoleLogEntrySourceType.Tealium, TEALIUM_TAG + " Screen: " + screenName + "\nParameters:", bundle);
        }
    }

    /**
     * Same flow as trackView, but sends through trackEvent and labels the console entry "Event:".
     */
    public static void trackEvent(String eventName, Map<String, Object> data) {
        Tealium myInstanceOfTealium = Tealium.getInstance(KEY_TEALIUM_MAIN);

        Bundle bundle = AnalyticHelper.Companion.createBundle(data);
        if (myInstanceOfTealium != null) {
            myInstanceOfTealium.trackEvent(eventName, data);
            DeveloperConsoleLog.Companion.addLogMessage(ConsoleLogEntrySourceType.Tealium, TEALIUM_TAG + " Event: " + eventName + "\nParameters:", bundle);
        }
    }

    private static WebViewCreatedListener createCookieEnablerListener() {
        return new WebViewCreatedListener() {
            @Override
            public void onWebViewCreated(WebView wv) {
                // CookieManager is process-wide; this enables first-party, third-party cookies for
                // this WebView, and file-scheme cookies.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(wv, true);
                CookieManager.setAcceptFileSchemeCookies(true);

                LogSafe.d(TAG, "WebView " + wv + " created and cookies enabled.");
            }

            @Override
            public String toString() {
                // Readable name for logs in place of the anonymous class's default toString.
                return "EnableCookieWebViewCreatedListener";
            }
        };
    }

    private static WebViewLoadedListener createWebViewLoadedListener() {
        return new WebViewLoadedListener() {
            @Override
            public void onWebViewLoad(WebView webView, boolean success) {
                // Logs only the load outcome; it does not change the WebView.
                LogSafe.d(TAG, "WebView " + webView + (success ? " loaded successfully" : "failed to load"));
            }

            @Override
            public String toString() {
                // Readable name for logs in place of the anonymous class's default.
                return "WebViewLoadedListener";
            }
        };
    }

    private static DispatchValidator createDispatchValidator() {
        return new DispatchValidator() {
            @Override
            protected boolean shouldDrop(Dispatch dispatch) {
                // Keeps Tealium's default decision on whether to drop a dispatch.
                return super.shouldDrop(dispatch);
            }

            @Override
            protected boolean shouldQueue(Dispatch dispatch, boolean isBatchingEnabled) {
                // Locale.ROOT keeps formatting locale-independent; the label is "Queueing" when
                // batching is enabled, otherwise "Sending".
                LogSafe.d(TAG, String.format(Locale.ROOT, "%s dispatch: %s", isBatchingEnabled ? "Queueing" : "Sending", dispatch));
                // Logging has no effect on the decision, which stays Tealium's default.
                return super.shouldQueue(dispatch, isBatchingEnabled);
            }

            @Override
            public String toString() {
                // Readable name for logs in place of the anonymous class's default.
                return "DispatchValidator";
            }
        };
    }


}
