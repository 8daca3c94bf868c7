/*
 * Serves as the process-wide Application base: onCreate builds the preference-backed caches,
 * registers the object as a process lifecycle observer, and starts several SDKs, while subclasses
 * supply configuration, the store and build details through abstract members. The companion keeps
 * the running instance and the current member so that static code can reach both. ON_STOP marks
 * the process as backgrounded, and the next ON_START restarts the FX rate service and reapplies
 * cached switches. FX refresh either starts FxRateService through ResumingServiceManager and arms
 * a repeating alarm, or reverts currency when shipping is domestic. Debug preference readers
 * return values only when AppConfig marks the build as development.
 */
package com.dortavan.common.base

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.util.DisplayMetrics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.akamai.botman.CYFMonitor
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lornelio.ruelala.core.configuration.AppConfig
import com.lornelio.ruelala.core.configuration.ConfigProperties
import com.lornelio.ruelala.core.constant.Constants
import com.lornelio.ruelala.core.model.UserModel
import com.lornelio.ruelala.core.money.CurrencyService
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.TimeUtil
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.cache.InternationalCache
import com.lanvolix.ruelala.data.cache.MemberCache
import com.lanvolix.ruelala.data.cache.SwitchesCache
import com.lanvolix.ruelala.data.di.RestApiServiceLocator
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.payments.PaymentSupportState
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.service.IxbeNiaService
import com.lanvolix.ruelala.data.service.FxRateService
import com.lanvolix.ruelala.data.store.Store
import com.dortavan.common.R
import com.dortavan.common.account.AccountRefresher
import com.dortavan.common.helpers.CrashlyticsHelper
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.lib.markdown.MarkwonProcessor
import com.dortavan.common.lib.onetrust.OneTrustHelper
import com.dortavan.common.lib.service.ResumingServiceManager
import com.dortavan.common.model.db.ProductDatabase
import com.dortavan.common.model.db.ProductRepository
import com.dortavan.common.pages.cache.ApplicationCache
import com.dortavan.common.receivers.OneTrustTargetedCookiesReceiver
import com.dortavan.common.util.getBoolResource
import de.greenrobot.event.EventBus
import io.branch.referral.Branch
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Subclasses supply the config properties, store, channel texts and build details that the shared
 * startup and query code reads.
 */
abstract class BaseApplication : Application(), LifecycleObserver {

    abstract val applicationConfigProperties: ConfigProperties

    var googleClientIdToken: String? = null

    abstract val notificationChannelName: String

    abstract val notificationChannelDescription: String

    abstract val store: Store

    abstract val versionName: String

    abstract fun initializeFirebase()

    /**
     * Written by the TimerTask on the Timer's own thread and read from callers on other threads,
     * so the volatile makes each write visible to the next read.
     */
    @Volatile
    private var inBackground = false
    // Used to track when the app close so that currency and fx rate can be
    // refreshed on the next call
    private var backgrounded = false

    var applicationCache = ApplicationCache()

    /**
     * A fresh Timer and task replace these on every startActivityTransitionTimer call, and only
     * the latest pair is cancelled by stopActivityTransitionTimer.
     */
    private var mActivityTransitionTimer: Timer? = null
    private var mActivityTransitionTimerTask: TimerTask? = null

    /**
     * 2 seconds, or 2000 ms, of no activity transition before the app counts as in the background.
     */
    private val MAX_ACTIVITY_TRANSITION_TIME_MS = TimeUnit.SECONDS.toMillis(2)

    abstract fun getAppBuildVersion(): Int

    abstract fun getCartDeeplinkUrl(): String

    fun getApplicationPackageName(): String {
        return applicationContext.packageName
    }

    /**
     * Falls back to an empty string when the package lookup throws or the manifest has no
     * versionName, so callers never receive null.
     */
    fun getApplicationVersionName(): String {
        var version = ""
        try {
            version = this.packageManager
                    .getPackageInfo(this.getApplicationPackageName(), 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return version
    }

    /**
     * Goes only by the package name suffix; for example a package ending in ".debug" is a
     * development build, and one ending in ".release" is not.
     */
    fun isDevelopmentMode(): Boolean {
        return (this.getApplicationPackageName().endsWith(".dev") ||
                this.getApplicationPackageName().endsWith(".debug") ||
                this.getApplicationPackageName().endsWith(".test"))
    }

    /**
     * Must run before any isDev* or override switch reader, because those readers return false
     * whenever isDevelopmentApp is unset.
     */
    fun initializeAppMode() {
        AppConfig.getInstance().isDevelopmentApp = isDevelopmentMode()
    }

    fun initializePlacesAutocomplete() {
        applicationConfigProperties.placesApiKey?.let { placesApiKey ->
            Places.initialize(this, placesApiKey)
        }
    }

    /**
     * Builds its own OneTrust SDK object instead of using otPublishersHeadlessSDK, so it does not
     * need initializeOneTrust to have run first.
     */
    fun getOneTrustConsentStatus() {
        val oneTrustPublisherInstance = OTPublishersHeadlessSDK(this);
        // Only an exact match with the rejected constant turns targeting off; an accepted status,
        // or any other value such as one not yet set, leaves targetedCookiesAllowed true.
        val consentStatus = oneTrustPublisherInstance.getConsentStatusForGroupId("C0004")
        if (consentStatus == Constants.ONE_TRUST_COOKIES_ACCEPTED) {
            store.targetedCookiesAllowed = true
        } else if (consentStatus == Constants.ONE_TRUST_COOKIES_REJECTED) {
            store.targetedCookiesAllowed = false
        } else {
            store.targetedCookiesAllowed = true
        }
        LogSafe.d(TAG, "OneTrust Consent Status: $consentStatus")
    }

    /**
     * Sends an explicit broadcast to OneTrustTargetedCookiesReceiver carrying the same group id
     * and the rejected status, so the opt-out goes through the same receiver path as a consent
     * change.
     */
    fun optOutOfDataCollection() {
        val intent = Intent(this, OneTrustTargetedCookiesReceiver::class.java)
        intent.action = "C0004"
        intent.putExtra("OTT_EVENT_STATUS", Constants.ONE_TRUST_COOKIES_REJECTED)
        sendBroadcast(intent)
    }

    /**
     * Gives RequestStore the private "Auth" preferences, the version name, the cache directory
     * path and the config properties.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initializeRequestStore() {
        // Must run before initializeDataDog and initializeIxbeNia, which both read RequestStore.
        RequestStore.getInstance()
                .initialize(
                        this,
                        this.getSharedPreferences("Auth", Context.MODE_PRIVATE),
                        this.getApplicationVersionName(),
                        this.cacheDir.absolutePath,
                        this.applicationConfigProperties)
    }

    /**
     * Both flags are off, so posting an event that has no subscriber neither logs a message nor
     * sends a NoSubscriberEvent.
     */
    fun initializeEventBus() {
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus()
    }

    fun isInternationalTurnedOn(): Boolean {
        return (this.isBorderfreeEnabled() || ESW().isSwitchEnabled)
    }

    private lateinit var otPublishersHeadlessSDK: OTPublishersHeadlessSDK

    fun initializeLogger() {
        Logger.getInstance().initialize()
    }

    /**
     * Reads the environment name from RequestStore.fleetName and the client token, app id and
     * service name from config, with absent config values becoming empty strings.
     */
    fun initializeDataDog() {

        // Development builds sample every RUM session (100), while other builds keep 5 percent.
        val telemetrySampleRate = if (this.isDevelopmentMode()) 100f else 5f

        val configBuilder = Configuration.Builder(
                logsEnabled = true,
                tracesEnabled = true,
                crashReportsEnabled = true,
                rumEnabled = true)
                .trackInteractions()
                .trackLongTasks(10000L)
                .sampleRumSessions(telemetrySampleRate)
                .useViewTrackingStrategy(FragmentViewTrackingStrategy(trackArguments = true))
                .build()

        val token = this.applicationConfigProperties.dataDogClientToken ?: ""
        val appId = this.applicationConfigProperties.dataDogApplicationId ?: ""
        val svcName = this.applicationConfigProperties.dataDogServiceName ?: ""
        val env = RequestStore.getInstance().fleetName

        val config = Credentials(token, env, "", appId, svcName)

        Datadog.initialize(
                this,
                config,
                configBuilder,
                TrackingConsent.GRANTED
        )
        Datadog.setVerbosity(android.util.Log.DEBUG)

        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
    }

    /**
     * Notification channels exist only from API 26 (O), so older devices skip this step and need
     * no channel.
     */
    fun initializeNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // In the NotificationChannel constructor the first argument is the channel id, so
            // notificationChannelName serves as the id, and the application name is what users
            // see.
            val mChannel = NotificationChannel(
                    notificationChannelName, this.applicationConfigProperties.applicationName, importance
            )

            mChannel.description = notificationChannelDescription

            val notificationManager = applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * The device string joins brand and model with one space under Locale.ENGLISH, so the text
     * does not change with the user's locale.
     */
    fun initializeLoggingProperties(versionName: String) {
        UserModel.getInstance()
                .device(String.format(Locale.ENGLISH, "%s %s", Build.BRAND, Build.MODEL))
                .os(Build.VERSION.RELEASE)
                .client(versionName)
    }

    /**
     * All four cache initializers wrap the default shared preferences, so the caches share one
     * preference file.
     */
    fun initializeMemberCache() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                this.applicationContext)

        memberCache = MemberCache(sharedPreferences)
    }

    fun initializeBorderFreeCache() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.applicationContext)

        mBorderFreeCache = BorderFreeCache(sharedPreferences)
    }

    fun initializeInternationalCache() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.applicationContext)

        mInternationalCache = InternationalCache(sharedPreferences)
    }

    fun initializeSwitchesCache() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.applicationContext)

        switchesCache = SwitchesCache(sharedPreferences)
    }

    /**
     * With ESW on, only the international cache's selected country decides; otherwise the
     * border-free country must be outside the USA and border-free must also be enabled, so a
     * non-US country with border-free off counts as domestic.
     */
    fun isShippingInternational(): Boolean {
        return if (ESW().isSwitchEnabled) {
            mInternationalCache.selectedCountryIsNotUSA()
        } else {
            mBorderFreeCache.country.isNotUSA && isBorderfreeEnabled()
        }
    }

    /**
     * Guaranteed delivery holds exactly when shipping is domestic, so it changes with the same
     * cache and switch inputs.
     */
    fun isGuaranteedDeliveryEnabled(): Boolean {
        return this.isShippingInternational().not()
    }

    abstract fun initializeTealium()

    fun initializeBranch() {
        Branch.enableLogging()
        Branch.getAutoInstance(this)
    }

    /**
     * In-app message auto-display is paused right after setup, so messages appear only when
     * something resumes display.
     */
    fun initializeIterable() {
        val cfg = IterableConfig.Builder().build()
        IterableApi.initialize(this, applicationConfigProperties.iterableApiKey.toString(), cfg)
        IterableApi.getInstance().inAppManager.setAutoDisplayPaused(true)
    }

    fun initializeAkamai() {
        CYFMonitor.initialize(this)
    }

    /**
     * The guard's IllegalStateException is caught by the outer catch, so a RequestStore without an
     * apiPath, like any other failure here, only logs an error and this method never throws.
     */
    fun initializeIxbeNia() {
        // Validate prerequisites are met
        try {
            // Ensure RequestStore is initialized before IxbeNia
            val apiPath = RequestStore.getInstance().apiPath
            if (apiPath.isNullOrEmpty()) {
                throw IllegalStateException(
                    "RequestStore must be initialized before IxbeNia. " +
                    "Call initializeRequestStore() before initializeIxbeNia()"
                )
            }

            LogSafe.d(TAG, "Starting IxbeNia initialization...")

            // Initialize IxbeNia Service
            IxbeNiaService.initialize(
                application = this,
                applicationVersionName = this.versionName,
                configProperties = applicationConfigProperties
            )

            // Register interceptor with ServiceLocator
            try {
                // A missing interceptor only logs a warning, and IxbeNiaService stays
                // initialized.
                RestApiServiceLocator.setIxbeNiaInterceptor(IxbeNiaService.interceptor)
                LogSafe.d(TAG, "IxbeNia initialization completed successfully")
            } catch (e: IllegalStateException) {
                LogSafe.w(TAG, "IxbeNia interceptor not available: ${e.message}")
            }

        } catch (e: Exception) {
            LogSafe.e(TAG, "Failed to initialize IxbeNia, continuing without it", e)
            // Non-fatal error - app continues without IxbeNia
        }
    }

    /**
     * These lateinit caches are filled in onCreate; reading one earlier, for example through
     * setTestBorderfreeCache's counterpart getters, throws UninitializedPropertyAccessException.
     */
    private lateinit var mBorderFreeCache: BorderFreeCache

    private lateinit var mInternationalCache: InternationalCache

    private lateinit var memberCache: MemberCache

    private lateinit var resumingServiceManager: ResumingServiceManager

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var switchesCache: SwitchesCache

    @Inject
    lateinit var paymentState: PaymentSupportState

    fun getBorderFreeCache(): BorderFreeCache {
        return mBorderFreeCache
    }

    fun getInternationalCache(): InternationalCache {
        return mInternationalCache
    }

    /**
     * Sets the instance that getOneTrustInstance returns; calling that getter before this method
     * throws because the field is still uninitialized.
     */
    fun initializeOneTrust() {
        otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)

        OneTrustHelper.initialize()
    }

    fun getOneTrustInstance(): OTPublishersHeadlessSDK {
        return otPublishersHeadlessSDK
    }

    /**
     * Created on first access, and Kotlin's default lazy is synchronized, so concurrent first
     * reads still produce one database instance.
     */
    val productDatabase: ProductDatabase by lazy {
        val db = ProductDatabase.getInstance(this)
        return@lazy db
    }

    /**
     * Built on first access; that first access also opens productDatabase if nothing has touched
     * it yet.
     */
    val productRepository: ProductRepository by lazy {
        val repo = ProductRepository(productDatabase.productDAO())
        return@lazy repo
    }

    /**
     * Read from resources on every access, so a configuration change shows up in this value but
     * not in the cached dp sizes below.
     */
    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    // Computed once from the display metrics and cached afterwards
    var displayWidthInDp: Float = 0f
        get() {
            // Zero marks "not computed"; a display that really rounds to 0 dp would simply be
            // recomputed on each read.
            if (field == 0F) {
                val metrics = displayMetrics
                // Converts pixels to dp and rounds; for example 1080 px at density 2.75 gives
                // 392.73, which rounds to 393 and is stored as 393.0.
                field = Math.round(metrics.widthPixels / metrics.density).toFloat()
            }

            return field
        }
        private set

    var displayHeightInDp: Float = 0f
        get() {
            if (field == 0F) {
                val metrics = displayMetrics
                field = Math.round(metrics.heightPixels / metrics.density).toFloat()
            }

            return field
        }
        private set

    /**
     * Sets inBackground only if no stopActivityTransitionTimer call cancels the task within the
     * 2000 ms delay, as happens when one activity stops and the next starts quickly.
     */
    fun startActivityTransitionTimer() {
        mActivityTransitionTimer = Timer()
        mActivityTransitionTimerTask = object : TimerTask() {
            override fun run() {
                inBackground = true
            }
        }
        mActivityTransitionTimer!!.schedule(mActivityTransitionTimerTask, MAX_ACTIVITY_TRANSITION_TIME_MS)
    }

    /**
     * Cancels the pending task and its timer thread, then clears the flag, so a return within the
     * window never reports the app as backgrounded.
     */
    fun stopActivityTransitionTimer() {
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask!!.cancel()
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer!!.cancel()
        }

        this.inBackground = false
    }

    fun clearBackgroundFlag() {
        inBackground = false
    }

    /**
     * True only once a transition timer has fired with no stop or clear since then.
     */
    fun wasInBackground(): Boolean {
        return inBackground
    }

    /**
     * Always stores the member through the companion setter, which writes it through to
     * MemberCache, but sets up user logs only for a positive id; an id of 0 or null is stored
     * without log setup.
     */
    fun setMemberSession(memberToSet: Member?) {
        member = memberToSet
        if (memberToSet?.id != null && memberToSet.id!! > 0) {
            UserModel.getInstance().setupUserLogs("${memberToSet.id}")
        }
    }

    fun isForceExpiringCartNotification(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_cart_expiration_notification")
    }

    fun isForceProductExpiry(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_product_expiry_hour")
    }

    fun isForceHistoryEmpty(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_history_empty")
    }

    fun isForceBorderfreeSwitchEnabledOn(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_borderfree_enabled_switch_on")
    }

    fun isForceUpsellSwitchEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_upsell_enabled")
    }

    fun isFakeCarouselBoutique(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_carousel_fake_boutique")
    }

    fun isShowDsiChangeToast(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_show_dsi_changes")
    }

    fun isForceProductCarouselEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_product_carousel_enabled")
    }

    fun isGdOverrideSwitchOn(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_gd_date_switch")
    }

    /**
     * Reads the default shared preferences rather than "settingsPreference" and is not limited to
     * development builds; "?" comes back when nothing is stored.
     */
    fun getGdOverrideDateString(): String? {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("developer_setting_gd_date_override", "?")
    }

    fun isForceProductValueCalloutsRueEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_product_value_callouts_rue")
    }

    fun isForceBoutiqueExpiryOneHour(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_boutiques_expire_1hr")
    }

    fun isForceMembersShoppedEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_members_shopped_enabled")
    }

    fun isPlpUxRefreshForceEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_plp_ux_refresh_enabled")
    }

    fun isOverrideFreeShippingDaysLeftEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("override_free_shipping_days_left")
    }

    fun isEswEnabled(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_esw_enabled")
    }

    fun isForceBlockuaUserAgent(): Boolean {
        return isDevAppPreferenceSwitchOn("developer_setting_force_blockua")
    }

    /**
     * Each ForceOn and ForceOff pair reads one tri-state string preference, so at most one of the
     * pair is true and both are false when the server value is kept.
     */
    fun isBrandNavTabForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("developer_setting_brands_tab_enabled", true)
    }

    fun isBrandNavTabForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("developer_setting_brands_tab_enabled", false)
    }

    fun isPaypalForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("paypal_enabled", true)
    }

    fun isPaypalForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("paypal_enabled", false)
    }

    fun isGDForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("guaranteed_delivery_enabled", true)
    }

    fun isGDForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("guaranteed_delivery_enabled", false)
    }

    abstract fun isBorderfreeEnabled(): Boolean

    fun isTealiumForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("tealium_enabled", true)
    }

    fun isTealiumForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("tealium_enabled", false)
    }

    fun isGooglePayForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("android_pay_endabled", true)
    }

    fun isGooglePayForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("android_pay_endabled", false)
    }

    fun isRiskifiedForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("riskified_enabled", true)
    }

    fun isRiskifiedForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("riskified_enabled", false)
    }

    fun isAddressAutocompleteForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("address_autocomplete_enabled", true)
    }

    fun isAddressAutocompleteForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("address_autocomplete_enabled", false)
    }

    fun isAfterpayForceOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("afterpay_enabled", true)
    }

    fun isAfterpayForceOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("afterpay_enabled", false)
    }

    fun afterpayCheckoutMessageOn(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("afterpay_checkout_message", true)
    }

    fun afterpayCheckoutMessageOff(): Boolean {
        return isServerOverrideSwitchPreferenceSwitchState("afterpay_checkout_message", false)
    }

    /**
     * Release builds always get false regardless of what the preference file holds; a development
     * build gets the stored boolean, or false when it is missing.
     */
    private fun isDevAppPreferenceSwitchOn(preferenceKey: String): Boolean {
        if (AppConfig.getInstance().isDevelopmentApp) {
            return getSharedPreferences("settingsPreference", Context.MODE_PRIVATE).getBoolean(preferenceKey, false)
        }

        return false
    }

    /**
     * The stored string defaults to the server-value marker, so a key never set matches neither
     * FORCE_TRUE nor FORCE_FALSE and this returns false for both states.
     */
    private fun isServerOverrideSwitchPreferenceSwitchState(preferenceKey: String, isOverrideState: Boolean): Boolean {
        if (AppConfig.getInstance().isDevelopmentApp) {
            val prefs = getSharedPreferences("settingsPreference", Context.MODE_PRIVATE)
            if(isOverrideState) {
                return prefs.getString(preferenceKey, Constants.SwitchesStates.SERVER_VALUE.value) == Constants.SwitchesStates.FORCE_TRUE.value
            } else {
                return prefs.getString(preferenceKey, Constants.SwitchesStates.SERVER_VALUE.value) == Constants.SwitchesStates.FORCE_FALSE.value
            }
        }

        return false
    }

    /**
     * Returns an empty string when the store has no site sections yet or when no boutique matches
     * eventId, so callers never receive null.
     */
    fun getBoutiqueName(eventId: String?): Any {
        return if (store.getSiteSections() == null) {
            ""
        } else store.getBoutiqueById(eventId) ?: ""

    }

    /**
     * Falls back to 5 days when nothing is stored, and the read is not limited to development
     * builds.
     */
    fun getFreeShippingDaysLeftDebug(): Int {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getInt("free_shipping_days_left", 5)
    }

    /**
     * An exact, case-sensitive comparison against the configured application name, unlike
     * getAppSuffix, which lowercases first.
     */
    fun isRuelalaApp(): Boolean {
        return this.applicationConfigProperties.applicationName == "RueLaLa"
    }

    /**
     * ESW mode reads the international cache and asks for an update, while border-free mode reads
     * the cached currency; a null receiver means the caller wants no result.
     */
    fun startFxRateService(resultReceiver: ResultReceiver? = null) {
        if (ESW().isSwitchEnabled) {
            val internationalCache = mInternationalCache
            startFxRateServiceForESW(internationalCache.internationalInformation, resultReceiver, true)
        } else {
            val borderFreeCache = mBorderFreeCache
            startFxRateServiceForCurrency(borderFreeCache.currency, resultReceiver)
        }
    }

    /**
     * Domestic shipping skips the service and answers the receiver at once with FX_RESULT_SUCCESS
     * and an empty bundle, so waiting callers continue either way.
     */
    fun startFxRateServiceForCurrency(currency: CurrencyModel, resultReceiver: ResultReceiver? = null) {
        if (isShippingInternational()) {

            val fxIntent = FxRateService.createFxIntent(applicationContext, currency, resultReceiver)

            resumingServiceManager.startService(this, fxIntent)
            setupFxRateTimer(fxIntent)
        } else {
            // Resets currency conversion to the default, so prices stop showing a foreign currency
            // after the user switches back to domestic shipping.
            CurrencyService.revertToDefault()
            resultReceiver?.send(FxRateService.FX_RESULT_SUCCESS, Bundle.EMPTY)
        }
    }

    /**
     * Works like startFxRateServiceForCurrency but builds an ESW intent and passes the update flag
     * on to it.
     */
    fun startFxRateServiceForESW(internationalInformation: InternationalInformation, resultReceiver: ResultReceiver? = null, update: Boolean = false) {
        if (this.isShippingInternational()) {
            val fxIntent = FxRateService.createEswIntent(applicationContext, internationalInformation, resultReceiver, update)

            resumingServiceManager.startService(this, fxIntent)
            setupFxRateTimer(fxIntent)
        } else {
            CurrencyService.revertToDefault()
            resultReceiver?.send(FxRateService.FX_RESULT_SUCCESS, Bundle.EMPTY)
        }
    }


    /**
     * ON_STOP from ProcessLifecycleOwner fires once the last activity stops, so this marks the
     * whole process as backgrounded rather than a single screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {

        UserModel.getInstance().appOpenReason(null)

        backgrounded = true
    }

    /**
     * The first ON_START after launch finds backgrounded false and skips the refresh; only a
     * return from the background restarts FX and reapplies switches.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        if (backgrounded) {
            startFxRateService()

            refreshSwitches()

            backgrounded = false
        }
    }

    private var fxRateRefreshIntent: Intent? = null

    /**
     * The order matters: the FX, member and switch code used later needs the lifecycle observer,
     * the service manager, the instance, the caches and the dev flag, in that order.
     */
    override fun onCreate() {
        super.onCreate()

        // Registering here makes onAppBackgrounded and onAppForegrounded receive process-level
        // lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Must exist before any FX refresh, since both start methods call it to launch
        // FxRateService.
        resumingServiceManager = ResumingServiceManager(ProcessLifecycleOwner.get().lifecycle)

        // Set before the caches and SDKs start, so companion helpers such as member and
        // setTestBorderfreeCache can already reach this object.
        instance = this

        initializeFirebase()

        // The member cache must exist before any read of the companion member, whose getter loads
        // from it.
        initializeMemberCache()

        initializeBorderFreeCache()

        initializeInternationalCache()

        initializeSwitchesCache()

        // Runs before the remaining SDK setup, so any isDev* check from here on sees the real
        // build mode.
        initializeAppMode()

        initializeAkamai()

        this.applicationConfigProperties

        initializeIterable()

        // Branch starts only when the boolean resource is true.
        if (getBoolResource(R.bool.branch_enabled)) {
            initializeBranch()
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        CastleAnalyticsProvider.initialize(this, applicationConfigProperties.castleApiKey)
        initializePlacesAutocomplete()
        MarkwonProcessor.initialize(applicationContext)
    }

    open fun getFirebaseAnalytics(): FirebaseAnalytics {
        return firebaseAnalytics
    }

    /**
     * Applies the cached switches only while the store reports it has not been updated, and does
     * nothing when no switches are cached.
     */
    private fun refreshSwitches() {
        if (!store.isUpdated) {
            switchesCache.switches?.let {
                store.update(it, isRuelalaApp())
            }
        }
    }

    /**
     * Only one FX refresh alarm is meant to be live: the old intent's PendingIntent is looked up
     * and cancelled before the new one is armed.
     */
    private fun setupFxRateTimer(fxIntent: Intent) {
        // Uses request code 0 and the stored old intent, so it resolves to the PendingIntent that
        // the previous call registered.
        this.fxRateRefreshIntent?.let { oldIntent ->
            val oldFxRatePendingIntent = PendingIntent.getService(applicationContext, 0, oldIntent, PendingIntent.FLAG_IMMUTABLE)
            oldFxRatePendingIntent.cancel()
        }

        this.fxRateRefreshIntent = fxIntent

        val intervalTime: Long
        val timerStartTime: Long

        val am = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_UPDATE_CURRENT puts the new intent's extras into any matching PendingIntent, so the
        // alarm carries the latest currency data.
        val refreshFxPendingIntent = PendingIntent.getService(applicationContext, 0, fxIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The development switch shortens the cycle to testing speed: the first run comes 60000 ms
        // from now and repeats every 60000 ms, instead of at the next noon and then daily.
        if (isDevAppPreferenceSwitchOn("developer_setting_force_borderfree_fx_expiry")) {
            timerStartTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1)
            intervalTime = TimeUnit.MINUTES.toMillis(1)
        } else {
            timerStartTime = TimeUtil.getNextNoon()
            intervalTime = AlarmManager.INTERVAL_DAY
        }
        // An RTC alarm does not wake a sleeping device, and inexact repeating lets the system
        // shift delivery times.
        am.setInexactRepeating(AlarmManager.RTC, timerStartTime, intervalTime, refreshFxPendingIntent)
    }

    abstract fun getExpiringCartNotificationIcon(): Int

    abstract fun getMarketingCloudQaPrependTag(): String?

    fun getAppName(): String {
        // Any throw while reading the config, or a null name, falls back to NO_APP_NAME.
        return try {
            this.applicationConfigProperties.applicationName ?: NO_APP_NAME
        } catch (t: Throwable) {
            NO_APP_NAME
        }
    }


    /**
     * Lowercases with Locale.US before matching; any name not matched, including NO_APP_NAME,
     * gives "__mock".
     */
    fun getAppSuffix(): String {

        try {
            return when (getAppName().toLowerCase(Locale.US)) {
                "ruelala" -> "__rue"
                "gilt" -> "__gilt"
                else -> "__mock"
            }
        } catch (t: Throwable) {
            LogSafe.d("No Config Properties")
        }

        return "__mock"
    }

    abstract fun setActionBarPageTitle(title: String, activity: BaseActivity)

    /*
     * Property forms of the accessors above. Kotlin callers written against the Java form of this
     * class read them as properties; on the JVM they keep names of their own.
     */

    @get:JvmName("shippingInternational")
    val isShippingInternational: Boolean get() = isShippingInternational()

    /**
     * The JvmName gives the getter a separate JVM name, since the plain name would clash with the
     * function of the same name.
     */
    @get:JvmName("ruelalaApp")
    val isRuelalaApp: Boolean get() = isRuelalaApp()

    @get:JvmName("developmentMode")
    val isDevelopmentMode: Boolean get() = isDevelopmentMode()

    @get:JvmName("borderfreeEnabled")
    val isBorderfreeEnabled: Boolean get() = isBorderfreeEnabled()

    @get:JvmName("internationalTurnedOn")
    val isInternationalTurnedOn: Boolean get() = isInternationalTurnedOn()

    @get:JvmName("guaranteedDeliveryEnabled")
    val isGuaranteedDeliveryEnabled: Boolean get() = isGuaranteedDeliveryEnabled()

    @get:JvmName("overrideFreeShippingDaysLeftEnabled")
    val isOverrideFreeShippingDaysLeftEnabled: Boolean get() = isOverrideFreeShippingDaysLeftEnabled()

    @get:JvmName("forceBorderfreeSwitchEnabledOn")
    val isForceBorderfreeSwitchEnabledOn: Boolean get() = isForceBorderfreeSwitchEnabledOn()

    @get:JvmName("forceUpsellSwitchEnabled")
    val isForceUpsellSwitchEnabled: Boolean get() = isForceUpsellSwitchEnabled()

    @get:JvmName("forceMembersShoppedEnabled")
    val isForceMembersShoppedEnabled: Boolean get() = isForceMembersShoppedEnabled()

    @get:JvmName("forceProductExpiry")
    val isForceProductExpiry: Boolean get() = isForceProductExpiry()

    @get:JvmName("forceProductCarouselEnabled")
    val isForceProductCarouselEnabled: Boolean get() = isForceProductCarouselEnabled()

    @get:JvmName("fakeCarouselBoutique")
    val isFakeCarouselBoutique: Boolean get() = isFakeCarouselBoutique()

    @get:JvmName("eswEnabled")
    val isEswEnabled: Boolean get() = isEswEnabled()

    @get:JvmName("showDsiChangeToast")
    val isShowDsiChangeToast: Boolean get() = isShowDsiChangeToast()

    @get:JvmName("borderFreeCacheValue")
    val borderFreeCache: BorderFreeCache get() = getBorderFreeCache()

    @get:JvmName("internationalCacheValue")
    val internationalCache: InternationalCache get() = getInternationalCache()

    @get:JvmName("oneTrustInstanceValue")
    val oneTrustInstance: OTPublishersHeadlessSDK get() = getOneTrustInstance()

    @get:JvmName("freeShippingDaysLeftDebugValue")
    val freeShippingDaysLeftDebug: Int get() = getFreeShippingDaysLeftDebug()

    @get:JvmName("appNameValue")
    val appName: String get() = getAppName()

    @get:JvmName("appSuffixValue")
    val appSuffix: String get() = getAppSuffix()

    @get:JvmName("appBuildVersionValue")
    val appBuildVersion: Int get() = getAppBuildVersion()

    @get:JvmName("applicationVersionNameValue")
    val applicationVersionName: String get() = getApplicationVersionName()

    @get:JvmName("applicationPackageNameValue")
    val applicationPackageName: String get() = getApplicationPackageName()

    /** The payment state as a call, for callers written against the Java form of this class. */
    @JvmName("paymentStateOf")
    fun getPaymentState(): PaymentSupportState = paymentState

    /**
     * Companion state lives for the whole process; instance and member read through to the live
     * Application set in onCreate.
     */
    companion object {

        var isInternational: Boolean = false
        var isInternationalChecked: Boolean = false

        var accountRefresher = AccountRefresher()

        var oneTrustTargetedCookiesReceiver: OneTrustTargetedCookiesReceiver = OneTrustTargetedCookiesReceiver()

        val TAG = "BaseApplication"

        /*
         * Reserved instance for Application - this was done so
         * that it can be retrieved in static contexts so that
         * objects can access Application properties necessary
         * to retrieve context and application properties.
         */
        /**
         * The running application. Kotlin callers read it as BaseApplication.instance, Java
         * callers call getInstance().
         */
        @get:JvmName("instance")
        lateinit var instance: BaseApplication
            private set

        /**
         * The backing field acts as a memory cache; while it is null, each read goes back to
         * MemberCache, so a cached member appears on first access after a restart.
         */
        var member: Member? = null
            get() {
                if (field == null) field = this.getInstance().memberCache.member
                return field
            }
            set(memberToStore) {
                // Writes through to persistent storage first, so a null memberToStore also clears
                // the stored member.
                getInstance().memberCache.member = memberToStore
                field = memberToStore
            }

        /** The member as a call, for callers written against the Java form of this class. */
        @JvmName("memberOrNull")
        fun getMember(): Member? = member

        /**
         * Accepts null: the log line then has a null message, and the same throwable is passed on
         * to CrashlyticsHelper.
         */
        fun logException(exception: Throwable?) {
            LogSafe.e(TAG, exception?.localizedMessage, exception)
            CrashlyticsHelper.logException(exception)
        }

        /**
         * Throws UninitializedPropertyAccessException if read before onCreate or setTestInstance
         * has set instance.
         */
        fun getInstance(): BaseApplication {
            return instance
        }

        /**
         * Lets tests set instance without running onCreate; the private setter is reachable
         * because the call is inside the companion.
         */
        fun setTestInstance(instance: BaseApplication) {
            this.instance = instance
        }

        /**
         * Replaces the border-free cache on the current instance, so tests can control
         * isShippingInternational and FX behaviour.
         */
        fun setTestBorderfreeCache(cache: BorderFreeCache) {
            getInstance().mBorderFreeCache = cache
        }

        val NO_APP_NAME = "EmptyApplicationName"
    }
}
