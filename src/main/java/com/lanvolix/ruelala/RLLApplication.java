/*
 * Application class that runs the app's startup sequence, holds process-wide state and supplies
 * app-specific values to its base class through overrides. The constructor stores the instance so
 * static code can reach it through getInstance. onCreate runs logging setup and then a fixed
 * series of initialization steps. clearInstance puts the image protocols, Store, switches, member,
 * account refresher and discovery session back to fresh defaults. Config properties are built from
 * configKey on the first request, and several overrides simply return build constants or fixed
 * strings.
 */
package com.lanvolix.ruelala;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lornelio.ruelala.core.configuration.ConfigProperties;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.data.local.helper.HttpUtils;
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse;
import com.lanvolix.ruelala.data.store.Store;
import com.dortavan.common.account.AccountRefresher;
import com.dortavan.common.analytics.DiscoverySessionManager;
import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.helpers.CrashlyticsHelper;
import com.dortavan.common.helpers.TealiumHelper;

import dagger.hilt.android.HiltAndroidApp;

import java.util.Locale;

/**
 * Hilt generates Hilt_RLLApplication, which extends the class named in the annotation, and injects
 * the application through it.
 */
@HiltAndroidApp(BaseApplication.class)
public class RLLApplication extends Hilt_RLLApplication {
    public static final String TAG = "RLLApplication";

    public static final String CHANNEL_ID = "main notification channel";

    /**
     * Public and mutable; clearInstance restores these defaults.
     */
    public static String imageProtocol = "https://";
    public static String v3imageProtocol = "https:";

    /**
     * Replaced wholesale by clearInstance, so a reference held across a reset still points at the
     * old Store.
     */
    public Store store = new Store();

    private static RLLApplication instance;

    private ConfigProperties appConfigProperties;

    /**
     * Hex key used to decrypt the secure values in the config properties.
     */
    private String configKey = "YOUR_CONFIG_KEY";

    public RLLApplication() {
        super();
        // Set during construction, so getInstance returns null until Android creates the
        // application, and it is usable before onCreate runs.
        instance = this;

    }

    public static RLLApplication getInstance() {
        return instance;
    }

    /**
     * Requires the application to exist, because it dereferences getInstance. Each call replaces
     * state with new objects rather than emptying the old ones.
     */
    public static void clearInstance() {
        imageProtocol = "https://";
		v3imageProtocol = "https:";
        getInstance().store = new Store();
        getInstance().switchesCache.setSwitches(new GetSwitchesResponse());
        BaseApplication.Companion.setMember(null);
        BaseApplication.Companion.setAccountRefresher(new AccountRefresher());

		DiscoverySessionManager.INSTANCE.clearSession();
    }

    @Override
    public String getNotificationChannelName() {
        // For example, APP_NAME RueLaLa and the channel id give "ruelalamain notification
        // channel", with no separator between them.
        return String.format(Locale.US, "%s%s", BuildConfig.APP_NAME, CHANNEL_ID).toLowerCase();
    }

    @Override
    public ConfigProperties getApplicationConfigProperties() {
        // Built once from configKey on the first call; later calls return the same object.
        if (appConfigProperties == null) {
            appConfigProperties = new ConfigProperties(this, configKey);
        }
        return appConfigProperties;
    }

    @Override
    public String getNotificationChannelDescription() {
        return getString(R.string.notification_channel_description);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initializeLoggingProperties(BuildConfig.VERSION_NAME);
        // Sets the level that ORMLite's logger reads from system properties, so only errors are
        // logged.
        System.setProperty("com.j256.ormlite.logger.level", "ERROR");

        // Steps run in this order, and the first one to throw skips the rest. The exception is
        // then logged and reported, and the process ends with exit status 0.
        try {
            initializeRequestStore();
            initializeEventBus();
            initializeNotificationChannel();
            initializeLogger();

            initializeTealium();
            initializeOneTrust();
            initializeDataDog();
            initializeIxbeNia();

        } catch (Exception e) {
            LogSafe.e(TAG, "Exception thrown in initialization", e);
            CrashlyticsHelper.Companion.logException(e);
            System.exit(0);
        }

        // Reached only when every step succeeded, because a failure exits the process; cookies are
        // cleared on each start.
        HttpUtils.clearAllCookies();
    }

    @Override
    public void initializeFirebase() {
        // Firebase must be initialized before Crashlytics is used. Reports left by a crash in the
        // previous run are sent right away.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        }
    }

    /**
     * The throwable must not be null, since its message is read before logging.
     */
    public static void logException(Throwable t) {
        LogSafe.e(TAG, t.getLocalizedMessage(), t);
        CrashlyticsHelper.Companion.logException(t);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogSafe.d(TAG, "onConfigurationChanged: " + newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        LogSafe.d(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        LogSafe.d(TAG, "onTrimMemory level: " + level);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached, which MultiDex needs in order to load secondary
        // dex files.
        MultiDex.install(this);
    }

    @Override
    public Store getStore() {
        return store;
    }

    @Override
    public void initializeTealium() {
        TealiumHelper.initialize(this,"android");
    }

    @Override
    public boolean isBorderfreeEnabled() {
        // Reads the current Store, so after clearInstance it returns the new Store's default.
        return getStore().borderfreeEnabledRue;
    }

    @Override
    public void setActionBarPageTitle(String title, BaseActivity activity) {
        ToolbarUtilKt.updateActionBar(activity, title);
    }

    @Override
    public int getAppBuildVersion() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getCartDeeplinkUrl() {
        return "https://www.ruelala.com/cart/";
    }

    @Override
    public int getExpiringCartNotificationIcon() {
        return com.lanvolix.ruelala.R.drawable.ic_notification_rue;
    }

    @Override
    public String getMarketingCloudQaPrependTag() {
        return "QA_";
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
