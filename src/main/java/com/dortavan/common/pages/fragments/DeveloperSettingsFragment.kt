/*
 * Builds a developer-only settings screen from R.xml.developer_preferences, backed by the private
 * "settingsPreference" file, where a tester can override server switches, currency, the GD date,
 * the API path, zip code and free-shipping days, and open developer activities.
 * onCreatePreferences wires click handling, fills summaries and then fetches server switches.
 * onResume registers the fragment as a change listener, so onSharedPreferenceChanged applies each
 * edit to BaseApplication state, CurrencyService or a summary; onPause unregisters it. Several
 * edits are also copied into the default shared preferences file. Switch overrides take effect
 * only after the fetched Switches arrive, and a currency change can be held back for 5 seconds
 * through the shared deferringUpdate flag.
 */
package com.dortavan.common.pages.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.lornelio.ruelala.core.constant.Constants
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.money.CurrencyConversionContext
import com.lornelio.ruelala.core.money.CurrencyService
import com.lanvolix.ruelala.data.model.settings.Switches
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse
import com.lanvolix.ruelala.data.util.gdDateStandard
import com.lanvolix.ruelala.data.util.getStoredZipCode
import com.lanvolix.ruelala.data.util.storeZipCode
import com.dortavan.common.R
import com.dortavan.common.analytics.AnalyticsService
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.launcDeveloperSearchListActivity
import com.dortavan.common.base.launchDevConsoleActivity
import com.dortavan.common.base.launchDeveloperABExperimentActivity
import com.dortavan.common.base.launchDeveloperAccountHelperActivity
import com.dortavan.common.base.launchDeveloperColorsActivity
import com.dortavan.common.base.launchDeveloperDuplicateActivity
import com.dortavan.common.base.launchDeveloperGnarlesActivity
import com.dortavan.common.base.launchDeveloperIconsActivity
import com.dortavan.common.base.launchDeveloperTextStylesActivity
import com.dortavan.common.base.launchDeveloperViewBackStackActivity
import com.dortavan.common.databinding.DeveloperZipcodeBinding
import com.dortavan.common.dialog.DialogBuilder
import com.dortavan.common.event.AccountInfoRefreshedEvent
import com.dortavan.common.event.AppEvents
import com.dortavan.common.event.EventBus
import com.dortavan.common.util.crashTheApp
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.viewmodel.TopLevelEventViewModel
import com.dortavan.common.widget.CustomFontEditText
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.preference.PreferenceFragmentCompat

/**
 * Hilt generates Hilt_DeveloperSettingsFragment as the base class and injects eventBus and
 * analyticsService when the fragment attaches, before onResume or any click can use them.
 */
@AndroidEntryPoint(PreferenceFragmentCompat::class)
class DeveloperSettingsFragment : Hilt_DeveloperSettingsFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Scoped to this fragment by viewModels(); the event collector only uses it to request site
     * sections.
     */
    internal val viewModel: TopLevelEventViewModel by viewModels()

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Host activity captured in onAttach; onResume hands this fragment to it.
     */
    private var pageActivity: BaseActivity? = null
    /**
     * Last successful server switches. It stays null until refreshSwitches succeeds, and while it
     * is null refreshSwitchesPreferences does nothing.
     */
    private var switches: Switches? = null
    /**
     * True while a delayed currency change is pending; during that window an immediate
     * (non-deferred) currency pick is not applied to CurrencyService.
     */
    private var deferringUpdate = false
    /**
     * Current event collector, kept so observeEvents can cancel it before starting another one.
     */
    private var eventsJob: Job? = null

    /**
     * Lists the activities declared in this app's own package by querying PackageManager with
     * GET_ACTIVITIES.
     */
    val activityList: Array<ActivityInfo>?
        @Throws(PackageManager.NameNotFoundException::class)
        get() {
            val packageManager = activity?.packageManager
            val context = activity?.applicationContext
            // Both values are null when the fragment is not attached; the property then yields
            // null instead of querying.
            val packageInfo = if (context != null && packageManager != null) {
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            } else {
                null
            }
            return packageInfo?.activities
        }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Name and mode must be set before the XML is inflated so every preference reads and
        // writes settingsPreference instead of the default file.
        preferenceManager.sharedPreferencesName = PREFS_NAME
        preferenceManager.sharedPreferencesMode = Context.MODE_PRIVATE
        addPreferencesFromResource(R.xml.developer_preferences)
        val sharedPreferences = preferenceManager.sharedPreferences

        // Version name and build code are display-only summaries taken from BaseApplication.
        findPreference<Preference>(PREF_DEVELOPER_VERSION)?.summary =
            BaseApplication.instance.applicationVersionName
        findPreference<Preference>(PREF_VERSION_CODE)?.summary =
            BaseApplication.instance.appBuildVersion.toString()
        // Each key below sends its clicks to onPreferenceClick; a key that is absent from the XML
        // is skipped by the safe call.
        findPreference<Preference>(PREF_CRASH_THE_APP)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_AB_TEST_OPTION)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_FREE_SHIPPING_DAYS_LEFT)?.onPreferenceClickListener = this
        // Hides the days-left entry unless the override flag is on; onSharedPreferenceChanged runs
        // this again when that flag changes.
        setFreeShippingDaysMenuVisibility()
        findPreference<Preference>(PREF_DEV_CONSOLE_LOG)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_SEARCH_NAV_ACTIONS_LOG)?.onPreferenceClickListener =
            this
        findPreference<Preference>(PREF_DEV_DUPLICATE_LOG)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DEV_GNARLES_PROXY)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_VIEW_STACK)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_ACCOUNT_HELPER)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DEV_COLORS)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DEV_TEXT_STYLES)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DEV_BUTTON_STYLES)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DEV_ICONS)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_UPDATE_ZIPCODE)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DELETE_ZIPCODE)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_TRIGGER_ANALYTICS_WITH_HILT)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_USER_INFORMATION)?.onPreferenceClickListener = this
        findPreference<Preference>(PREF_DEVELOPER_SETTING_SIMULATE_INTERNATIONAL_CUSTOMER)?.onPreferenceClickListener = this

        // Built from the currency CurrencyService is using right now, which can differ from the
        // stored pick while a deferred update is pending.
        val currencyCode = CurrencyService.conversionContext.outputCurrency.currencyCode
        setCurrencySummary(currencyCode)
        setCustomerLocationSummary()
        // If the manager has no SharedPreferences, the GD date and API path summaries keep their
        // XML text.
        sharedPreferences?.run {
            setGdDateOverrideSummary(this)
            val apiPath = getApiPath(this)
            // The summary appends API_VERSION and a slash, so a stored path "X/" is shown as
            // "X/api/".
            findPreference<Preference>(PREF_DEVELOPER_SETTING_API_PATH)?.summary =
                "$apiPath$API_VERSION/"
        }
        // Started last so the preferences already exist when the response arrives; until it does,
        // the override summaries keep their XML text.
        refreshSwitches()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 is handled: result 124 shows a success toast, 125 a cancellation
        // toast, and any other result is ignored.
        if (requestCode == CHECKOUT_REQUEST_NUMBER) {
            when (resultCode) {
                CHECKOUT_SUCCESS_TOKEN -> Toast.makeText(
                    requireContext(), "Checkout with Afterpay succeeded", Toast.LENGTH_LONG
                ).show()
                CHECKOUT_FAILED_TOKEN -> Toast.makeText(
                    requireContext(), "Checkout with Afterpay cancelled", Toast.LENGTH_LONG
                ).show()
                else -> {}
            }
        }
    }

    /**
     * Reads the stored API path from the given preferences and falls back to the default_api_path
     * resource when it is missing.
     */
    private fun getApiPath(prefs: SharedPreferences): String {
        var apiPath = prefs.getString(
            PREF_DEVELOPER_SETTING_API_PATH, getResourceString(R.string.default_api_path)
        )!!
        // An empty stored string also maps to the default, so clearing the field brings the
        // default path back.
        if (apiPath.isEmpty()) {
            apiPath = getResourceString(R.string.default_api_path)
        }
        // Mirrors the resolved path into the default preferences file; if the fragment is detached
        // this copy is skipped but the path is still returned.
        context?.let { context ->
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(PREF_DEVELOPER_SETTING_API_PATH, apiPath).apply()
        }
        return apiPath
    }

    override fun onResume() {
        super.onResume()
        // The listener is only active between onResume and onPause, so edits written while paused
        // never reach onSharedPreferenceChanged.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        // Lets the host activity react to this fragment becoming visible; pageActivity is null
        // only before onAttach.
        pageActivity?.handleOnResumeDeveloperPreferencesFragment(this)
        // The collector is tied to the view lifecycle, not to resume. Each call replaces the
        // previous collector, and the current one runs until the view is destroyed.
        observeEvents()
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Requires the host to be a BaseActivity and keeps it in pageActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException for any other host; the catch rethrows it with a
            // message naming the required class.
            pageActivity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName)
        }
    }

    /**
     * Routes each changed key to its handler. The when picks the first matching branch, keys that
     * are not listed are ignored, and a null preferences object or null key ends the call at once.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences == null || key == null) return
        when {
            key == PREF_DEVELOPER_SETTING_API_PATH -> {
                val apiPath = getApiPath(sharedPreferences)
                val pref = findPreference<Preference>(PREF_DEVELOPER_SETTING_API_PATH)
                // The non-null assertion requires the API path preference to exist in the XML.
                pref!!.summary = "$apiPath$API_VERSION/"
            }

            key == PREF_DEVELOPER_FORCE_BORDERFREE_ENABLED_SWITCH_ON -> {
                // Both borderfree flags on the store get the same value, read back through
                // BaseApplication rather than from sharedPreferences.
                BaseApplication.instance.store.apply {
                    borderfreeEnabledGilt = BaseApplication.instance.isForceBorderfreeSwitchEnabledOn
                    borderfreeEnabledRue = BaseApplication.instance.isForceBorderfreeSwitchEnabledOn
                }
            }

            // Any of the nine server-switch keys re-applies all nine overrides, not only the one
            // that changed.
            isServerOverridePreference(key) -> {
                refreshSwitchesPreferences(sharedPreferences)
            }

            key == PREF_DEVELOPER_SETTING_CURRENCY -> {
                // Falls back to "USD"; the code must be a key of devConversionContexts or the
                // non-null assertion throws.
                val currencyCode = sharedPreferences.getString(key, "USD")!!
                val newContext = devConversionContexts[currencyCode]!!
                setCurrencySummary(currencyCode)
                // With deferral on, the switch happens 5000 ms later. Example: pick EUR with
                // deferral on, then KRW with deferral off within 5 s; KRW is skipped because
                // deferringUpdate is still true, EUR is applied at 5 s, and the summary still says
                // KRW.
                if (sharedPreferences.getBoolean(
                        PREF_DEVELOPER_SETTING_DEFERRED_CURRENCY_UPDATE, false
                    )
                ) {
                    deferringUpdate = true
                    // The posted runnable clears deferringUpdate once it has applied the context,
                    // which reopens the way for immediate changes.
                    Handler().postDelayed({
                        CurrencyService.conversionContext = newContext
                        deferringUpdate = false
                    }, 5000)
                } else if (!deferringUpdate) {
                    CurrencyService.conversionContext = newContext
                }
                // Copies the chosen code into the default preferences file as well; skipped if the
                // fragment is detached.
                context?.let { context ->
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putString(PREF_DEVELOPER_SETTING_CURRENCY, currencyCode).apply()
                }
            }

            key == PREF_DEVELOPER_SETTING_FORCE_UPSELL_ENABLED -> {
                // Both upsell flags on the store are set to the same value, read back through
                // BaseApplication.
                BaseApplication.instance.store.apply {
                    productUpsellRue = BaseApplication.instance.isForceUpsellSwitchEnabled
                    productUpsellGilt = BaseApplication.instance.isForceUpsellSwitchEnabled
                }
            }

            key == PREF_DEVELOPER_SETTING_GD_DATE_SWITCH -> {
                val status = sharedPreferences.getBoolean(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH, false)
                // Turning the switch on only opens the picker; the summary shows the override
                // after a date is picked, and cancelling turns the switch back off.
                if (status) {
                    launchGdDatePicker(sharedPreferences)
                } else {
                    setGdOverrideSwitchSummary(status, sharedPreferences)
                }
            }

            key == PREF_OVERRIDE_FREE_SHIPPING_DAYS_LEFT -> {
                // Shows or hides the days-left entry to match the flag, then posts
                // AccountInfoRefreshedEvent so listeners refresh account data with the new
                // setting.
                setFreeShippingDaysMenuVisibility()
                EventManager.post(AccountInfoRefreshedEvent())
            }
        }
    }

    /**
     * Visibility follows BaseApplication.isOverrideFreeShippingDaysLeftEnabled, so the entry only
     * appears while that override is on.
     */
    private fun setFreeShippingDaysMenuVisibility() {
        findPreference<Preference>(PREF_FREE_SHIPPING_DAYS_LEFT)?.isVisible =
            BaseApplication.instance.isOverrideFreeShippingDaysLeftEnabled
    }

    /**
     * When overriding, shows the stored override date, or "?" if none has been saved yet;
     * otherwise it shows the default GD date.
     */
    private fun setGdOverrideSwitchSummary(isOverride: Boolean, sharedPreferences: SharedPreferences) {
        if (isOverride) {
            val date = sharedPreferences.getString(PREF_DEVELOPER_SETTING_GD_DATE_OVERRIDE, "?")
            findPreference<Preference>(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH)?.summary = "Override: $date"
        } else {
            findPreference<Preference>(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH)?.summary = getDefaultGdDateSummary()
        }
    }

    /**
     * An unknown code leaves the summary unchanged. For EUR the summary reads "EUR ($1 = " plus
     * the EUR symbol from currencySymbols, then "0.87)"; for USD it reads "USD ($1 = $1)".
     */
    private fun setCurrencySummary(currencyCode: String) {
        val context = devConversionContexts[currencyCode]
        context?.apply {
            findPreference<Preference>(PREF_DEVELOPER_SETTING_CURRENCY)?.summary = "${outputCurrency.currencyCode} ($1 = ${currencySymbols[currencyCode]}${conversionRate})"
        }
    }

    private fun setGdDateOverrideSummary(sharedPreferences: SharedPreferences) {
        setGdOverrideSwitchSummary(sharedPreferences.getBoolean(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH, false), sharedPreferences)
    }

    private fun setCustomerLocationSummary() {
        // Reads the in-memory BaseApplication.isInternational flag, so the summary tracks each
        // toggle made in onPreferenceClick.
        val customerLocationStr = if (BaseApplication.isInternational) INTERNATIONAL_STR else US_STR
        findPreference<Preference>(PREF_DEVELOPER_SETTING_SIMULATE_INTERNATIONAL_CUSTOMER)?.summary = customerLocationStr

    }

    /**
     * These are the keys whose change re-applies every server switch override.
     */
    private fun isServerOverridePreference(key: String): Boolean {
        return key == PREF_DEVELOPER_SETTING_BRANDS_TAB_ENABLED ||
                key == PREF_PAYPAL_ENABLED ||
                key == PREF_GUARANTEED_DELIVERY_ENABLED ||
                key == PREF_ANDROID_PAY_ENABLED ||
                key == PREF_TEALIUM_ENABLED ||
                key == PREF_RISKIFIED_ENABLED ||
                key == PREF_ADDRESS_AUTOCOMPLETE_ENABLED ||
                key == PREF_AFTERPAY_ENABLED ||
                key == PREF_AFTERPAY_CHECKOUT_MESSAGE
    }

    /**
     * Re-applies the nine server-switch entries against the fetched Switches; it returns early
     * while switches is null, so overrides chosen before the fetch completes only take effect once
     * refreshSwitches succeeds.
     */
    private fun refreshSwitchesPreferences(preferences: SharedPreferences) {
        if (switches == null) return
        val paymentState = BaseApplication.instance.getPaymentState()
        val store = BaseApplication.instance.store
        switches?.run {
            // Each call passes the server value for the summary and a setter that only runs when
            // the developer forces the value; Google Pay goes to the payment state and the rest go
            // to store flags.
            setServerSwitchPreferenceState(PREF_ANDROID_PAY_ENABLED, enableGooglePay, preferences) { enabled: Boolean -> paymentState.setGooglePaySupported(enabled) }
            setServerSwitchPreferenceState(PREF_TEALIUM_ENABLED, enableTealium, preferences) { enabled: Boolean -> store.tealiumEnabled = enabled }
            setServerSwitchPreferenceState(PREF_GUARANTEED_DELIVERY_ENABLED, guaranteedDelivery, preferences) { enabled: Boolean -> store.guaranteedDeliveryEnabled = enabled }
            setServerSwitchPreferenceState(PREF_PAYPAL_ENABLED, isPaypalEnabledForBusiness(this), preferences) { enabled: Boolean -> store.paypalEnabled = enabled }
            setServerSwitchPreferenceState(PREF_DEVELOPER_SETTING_BRANDS_TAB_ENABLED, isBrandTabEnabled(this), preferences) { enabled: Boolean -> store.brandsTabEnabled = enabled }
            setServerSwitchPreferenceState(PREF_RISKIFIED_ENABLED, riskifiedEnabled, preferences) { enabled: Boolean -> store.riskifiedEnabled = enabled }
            setServerSwitchPreferenceState(PREF_ADDRESS_AUTOCOMPLETE_ENABLED, addressAutocompleteEnabled, preferences) { enabled: Boolean -> store.autocompleteEnabled = enabled }
            setServerSwitchPreferenceState(PREF_AFTERPAY_ENABLED, afterpayEnabled, preferences) { enabled: Boolean -> store.afterpayEnabled = enabled }
            setServerSwitchPreferenceState(PREF_AFTERPAY_CHECKOUT_MESSAGE, afterpayCheckoutMessage, preferences) { enabled: Boolean -> store.afterpayCheckoutMessage = enabled }
        }
    }

    /**
     * Shows the stored choice in the ListPreference summary and applies it. Example: a stored
     * FORCE_TRUE calls switchSetter(true) and the summary is just that value; a stored
     * SERVER_VALUE calls no setter and appends ": " plus the server value.
     */
    private fun setServerSwitchPreferenceState(key: String, localSwitchValue: Boolean, preferences: SharedPreferences, switchSetter: (Boolean) -> Unit) {
        // The non-null assertion and the cast require the key to exist in the XML as a
        // ListPreference.
        val pref = findPreference<Preference>(key)!!
        val listPref = pref as ListPreference
        val savedState = preferences.getString(key, Constants.SwitchesStates.SERVER_VALUE.value)
        val summaryText = StringBuilder()
        summaryText.append(savedState)
        // Any stored value other than SERVER_VALUE counts as an override, and only FORCE_TRUE maps
        // to true, so every other override value sets the flag to false.
        if (savedState != Constants.SwitchesStates.SERVER_VALUE.value) {
            // server state is being overridden by the developer
            switchSetter(savedState == Constants.SwitchesStates.FORCE_TRUE.value)
        } else {
            // server switch state is actually used
            if (switches != null) {
                summaryText.append(": $localSwitchValue")
            } else {
                summaryText.append(": (Unknown)")
            }
        }
        listPref.summary = summaryText
    }

    /**
     * Picks the PayPal switch that matches which app is running: paypalEnabled for the Ruelala
     * app, giltPaypalEnabled otherwise.
     */
    private fun isPaypalEnabledForBusiness(switches: Switches): Boolean {
        return if (BaseApplication.instance.isRuelalaApp) {
            switches.paypalEnabled
        } else {
            switches.giltPaypalEnabled
        }
    }

    /**
     * Picks the brands-tab switch for the running app the same way as the PayPal check.
     */
    private fun isBrandTabEnabled(switches: Switches): Boolean {
        return if (BaseApplication.instance.isRuelalaApp) {
            switches.brandsTabEnabledRue
        } else {
            switches.brandsTabEnabledGilt
        }
    }

    /**
     * Formats gdDateStandard with a full month name, two-digit day and four-digit year in US
     * English, after the "Default: " prefix.
     */
    private fun getDefaultGdDateSummary(): String {
        val gdDate = gdDateStandard.timeInMillis
        return DEFAULT_DATE_STR + SimpleDateFormat(MM_DD_YYYY, Locale.US).format(gdDate)
    }

    /**
     * Asks the data layer for switches, tagged with the app version and platform "android", and
     * stores them on success.
     */
    private fun refreshSwitches() {
        val params = HashMap<String, String>()
        params["version"] = BaseApplication.instance.applicationVersionName
        params["platform"] = "android"

        val dataLayer = DataLayerFactory().dataLayer
        val getSwitchesCall = dataLayer.getSwitches(params)
        // A response that is not a success or has no data, and a call error, both end in the same
        // "getSwitches call failed" snackbar, and switches keeps its previous value.
        getSwitchesCall.subscribe({ getSwitchesResponse: GetSwitchesResponse ->
            if (getSwitchesResponse.isSuccessResponse && getSwitchesResponse.hasData()) {
                switches = getSwitchesResponse.data
                preferenceManager.sharedPreferences?.let { preferences ->
                    refreshSwitchesPreferences(preferences)
                }
            } else {
                // The snackbar is skipped if the fragment is no longer attached.
                activity?.let { activity ->
                    SnackbarUtil.showSnackbar(activity, "getSwitches call failed")
                }
            }
        }) { activity?.let { activity -> SnackbarUtil.showSnackbar(activity, "getSwitches call failed") } }
    }

    /**
     * Opens a date picker that starts on the default GD date and saves the picked date as the
     * override; cancelling turns the override switch back off.
     */
    private fun launchGdDatePicker(sharedPreferences: SharedPreferences) {
        val datePicker: Calendar = gdDateStandard
        val year: Int = datePicker.get(Calendar.YEAR)
        val month: Int = datePicker.get(Calendar.MONTH)
        val day: Int = datePicker.get(Calendar.DAY_OF_MONTH)
        val gdDateSwitchPref = findPreference<CheckBoxPreference>(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH)
            // Requires an attached activity; the non-null assertion throws if the fragment is
            // detached.
            DatePickerDialog(activity!!, { view, year, month, dayOfMonth ->
                val date = "$dayOfMonth-${DateFormatSymbols.getInstance().months[month]}-$year"
                context?.let { context ->
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_DEVELOPER_SETTING_GD_DATE_OVERRIDE, date).apply()
                }
                // Also written to this fragment's own file so the summary update on the next line
                // reads the new date.
                sharedPreferences.edit().putString(PREF_DEVELOPER_SETTING_GD_DATE_OVERRIDE, date).apply()
                setGdOverrideSwitchSummary(true, sharedPreferences)
            }, year, month, day).also { dialog ->
                dialog.setOnCancelListener {
                    // if canceled, set check box to false
                    context?.let { context ->
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH, false).apply()
                    }
                    // Writing false to this file fires onSharedPreferenceChanged, whose switch
                    // branch then restores the default summary.
                    sharedPreferences.edit().putBoolean(PREF_DEVELOPER_SETTING_GD_DATE_SWITCH, false).apply()
                    // Unchecks the box on screen as well, so the visible state matches the stored
                    // false.
                    gdDateSwitchPref?.isChecked = false
                }
            }.run { show() }
    }

    private fun updateCurrentZipCode(zipcode: String) {
        // Stores the text as typed, so an empty field is saved as an empty zip code rather than
        // deleting it.
        storeZipCode(zipcode)
    }

    private fun deleteCurrentZipCode() {
        // Passing null clears the stored zip code.
        storeZipCode(null)
    }

    /**
     * Handles clicks on the entries wired in onCreatePreferences. The activity launchers and the
     * zip code dialogs return true; every other key falls through to false, including crash,
     * free-shipping days, the international toggle and the analytics trigger.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            PREF_CRASH_THE_APP -> {
                // Deliberately crashes the running app through crashTheApp.
                crashTheApp()
            }
            PREF_AB_TEST_OPTION -> {
                // Each launcher does nothing if the fragment is detached but still returns true.
                activity?.let { it.launchDeveloperABExperimentActivity() }
                return true
            }
            PREF_FREE_SHIPPING_DAYS_LEFT -> overrideFreeShippingDaysLeft()
            PREF_DEV_CONSOLE_LOG -> {
                activity?.let { it.launchDevConsoleActivity() }
                return true
            }
            PREF_SEARCH_NAV_ACTIONS_LOG -> {
                activity?.let { it.launcDeveloperSearchListActivity() }
                return true
            }
            PREF_DEV_DUPLICATE_LOG -> {
                activity?.let { it.launchDeveloperDuplicateActivity() }
                return true
            }
            PREF_DEV_GNARLES_PROXY -> {
                activity?.let { it.launchDeveloperGnarlesActivity() }
                return true
            }
            PREF_VIEW_STACK -> {
                activity?.let { it.launchDeveloperViewBackStackActivity() }
                return true
            }
            PREF_ACCOUNT_HELPER -> {
                activity?.let { it.launchDeveloperAccountHelperActivity() }
                return true
            }
            PREF_DEV_COLORS -> {
                activity?.let { it.launchDeveloperColorsActivity() }
                return true
            }
            PREF_DEV_TEXT_STYLES -> {
                activity?.let { it.launchDeveloperTextStylesActivity() }
                return true
            }
            PREF_DEV_ICONS -> {
                activity?.let { it.launchDeveloperIconsActivity() }
                return true
            }
            PREF_UPDATE_ZIPCODE -> {
                activity?.let { activity ->
                    val binding = DeveloperZipcodeBinding.inflate(layoutInflater)
                    // The field opens with the currently stored zip code.
                    binding.zipCodeEditText.setText(getStoredZipCode())
                    // Not cancelable, so the dialog closes only through its two buttons.
                    DialogBuilder(activity)
                        .setMessage("Update Zip Code")
                        .setView(binding.root)
                        .setCancelable(false)
                        .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.cancel() }
                        .setPositiveButton("Update") { dialog: DialogInterface, _: Int ->
                            updateCurrentZipCode(binding.zipCodeEditText.text.toString())
                            // Dismisses after storing; Cancel stores nothing.
                            dialog.dismiss()
                        }
                        .show()
                }
                return true
            }
            PREF_DELETE_ZIPCODE -> {
                // The message shows the stored zip code before the user confirms deletion.
                activity?.let { activity ->
                    DialogBuilder(activity)
                        .setMessage("Current Zip Code: ${getStoredZipCode()}")
                        .setTitle("Delete Zip Code?")
                        .setCancelable(false)
                        .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                            dialog.cancel()
                        }
                        .setPositiveButton("Delete") { dialog: DialogInterface, _: Int ->
                            deleteCurrentZipCode()
                            dialog.dismiss()
                        }
                        .show()
                }
                return true
            }
            PREF_DEVELOPER_SETTING_SIMULATE_INTERNATIONAL_CUSTOMER -> {
                // Flips BaseApplication.isInternational on each click and refreshes the summary
                // from the new value.
                BaseApplication.isInternational = !BaseApplication.isInternational
                setCustomerLocationSummary()
            }
            PREF_TRIGGER_ANALYTICS_WITH_HILT -> {
                // Sends an analytics event through the injected service, then shows a snackbar
                // confirming it was sent.
                analyticsService.triggerAnalytics()
                SnackbarUtil.showSnackbar(activity, "hilt_dependency_injection_working analytics event sent")
            }
        }
        return false
    }

    /**
     * The entry opens with the current debug value. Empty or non-numeric text, or a number outside
     * Int range, is ignored when OK is pressed. The new value goes to the default
     * preferences file under PREF_FREE_SHIPPING_DAYS_LEFT.
     */
    private fun overrideFreeShippingDaysLeft() {
        // Nothing is shown when the fragment has no context.
        context?.let { context ->
            val dialogBuilder = AlertDialog.Builder(context)
            val inflater = requireActivity().layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_override_free_shipping_days_left, null)
            val freeShippingDaysLeftEditText = dialogView.findViewById<CustomFontEditText>(R.id.etFreeShippingDaysLeft)
            // Prefills the field with the days-left value currently in effect.
            freeShippingDaysLeftEditText.setText(BaseApplication.instance.freeShippingDaysLeftDebug.toString())

            dialogBuilder.setView(dialogView)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    val newDaysLeft = freeShippingDaysLeftEditText.text.toString().toIntOrNull() ?: return@setPositiveButton
                    // The fragment's context is read again at click time; if it has detached, the
                    // value is not saved but the refresh event is still posted.
                    this@DeveloperSettingsFragment.context?.let { context ->
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_FREE_SHIPPING_DAYS_LEFT, newDaysLeft).apply()
                    }
                    // Posted so account views pick up the new days-left value.
                    EventManager.post(AccountInfoRefreshedEvent())
                }
                .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    dialog.cancel()
                }

            dialogBuilder.create()
            dialogBuilder.show()
        }
    }

    /**
     * Starts collecting the app event bus on the view lifecycle; each REFRESH_SITE_SECTIONS event
     * asks the view model for site sections.
     */
    private fun observeEvents() {
        // Cancelling first keeps a single collector even though onResume calls this every time.
        eventsJob?.cancel()
        // viewLifecycleOwner requires the view to exist, which holds by the time onResume runs.
        eventsJob = viewLifecycleOwner.lifecycleScope.launch {
            eventBus.events
                .filter { it == AppEvents.REFRESH_SITE_SECTIONS }
                .collectLatest {
                    viewModel.requestSiteSections()
                }
        }
    }

    /**
     * Keys, labels and currency tables shared by all instances. Every key must match a key in
     * R.xml.developer_preferences for findPreference to find it.
     */
    companion object {
        private const val PREFS_NAME = "settingsPreference"
        private const val API_VERSION = "api"
        /**
         * Request code and result codes compared in onActivityResult.
         */
        private const val CHECKOUT_REQUEST_NUMBER = 123
        private const val CHECKOUT_SUCCESS_TOKEN = 124
        private const val CHECKOUT_FAILED_TOKEN = 125
        private const val INTERNATIONAL_STR = "International"
        private const val US_STR = "Domestic (US)"
        private const val DEFAULT_DATE_STR = "Default: "
        /**
         * SimpleDateFormat pattern used for the default GD date summary.
         */
        private const val MM_DD_YYYY = "MMMM dd, yyyy"

        private const val PREF_DEVELOPER_VERSION = "developer_version"
        private const val PREF_VERSION_CODE = "version_code"
        private const val PREF_CRASH_THE_APP = "crash_the_app"
        private const val PREF_AB_TEST_OPTION = "ab_test_option"
        private const val PREF_FREE_SHIPPING_DAYS_LEFT = "free_shipping_days_left"
        private const val PREF_DEV_CONSOLE_LOG = "dev_console_log"
        private const val PREF_SEARCH_NAV_ACTIONS_LOG = "search_nav_actions_log"
        private const val PREF_DEV_DUPLICATE_LOG = "dev_duplicate_log"
        private const val PREF_DEV_GNARLES_PROXY = "dev_gnarles_proxy"
        private const val PREF_VIEW_STACK = "view_stack"
        private const val PREF_ACCOUNT_HELPER = "account_helper"
        private const val PREF_DEV_COLORS = "dev_colors"
        private const val PREF_DEV_TEXT_STYLES = "dev_text_styles"
        private const val PREF_DEV_BUTTON_STYLES = "dev_button_styles"
        private const val PREF_DEV_ICONS = "dev_icons"
        private const val PREF_UPDATE_ZIPCODE = "update_zipcode"
        private const val PREF_DELETE_ZIPCODE = "delete_zipcode"
        private const val PREF_TRIGGER_ANALYTICS_WITH_HILT = "trigger_analytics_with_hilt"
        private const val PREF_USER_INFORMATION = "user_information"
        private const val PREF_DEVELOPER_SETTING_SIMULATE_INTERNATIONAL_CUSTOMER =
            "developer_setting_simulate_international_customer"
        private const val PREF_DEVELOPER_SETTING_API_PATH = "developer_setting_api_path"
        private const val PREF_DEVELOPER_FORCE_BORDERFREE_ENABLED_SWITCH_ON =
            "developer_setting_force_borderfree_enabled_switch_on"
        private const val PREF_DEVELOPER_SETTING_BRANDS_TAB_ENABLED = "developer_setting_brands_tab_enabled"
        private const val PREF_PAYPAL_ENABLED = "paypal_enabled"
        private const val PREF_GUARANTEED_DELIVERY_ENABLED = "guaranteed_delivery_enabled"
        private const val PREF_ANDROID_PAY_ENABLED = "android_pay_endabled"
        private const val PREF_TEALIUM_ENABLED = "tealium_enabled"
        private const val PREF_RISKIFIED_ENABLED = "riskified_enabled"
        private const val PREF_ADDRESS_AUTOCOMPLETE_ENABLED = "address_autocomplete_enabled"
        private const val PREF_AFTERPAY_ENABLED = "afterpay_enabled"
        private const val PREF_AFTERPAY_CHECKOUT_MESSAGE = "afterpay_checkout_message"
        private const val PREF_DEVELOPER_SETTING_CURRENCY = "developer_setting_currency"
        private const val PREF_DEVELOPER_SETTING_DEFERRED_CURRENCY_UPDATE =
            "developer_setting_deferred_currency_update"
        private const val PREF_DEVELOPER_SETTING_FORCE_UPSELL_ENABLED = "developer_setting_force_upsell_enabled"
        private const val PREF_DEVELOPER_SETTING_GD_DATE_SWITCH = "developer_setting_gd_date_switch"
        private const val PREF_DEVELOPER_SETTING_GD_DATE_OVERRIDE = "developer_setting_gd_date_override"
        private const val PREF_OVERRIDE_FREE_SHIPPING_DAYS_LEFT = "override_free_shipping_days_left"

        /**
         * Currency code to conversion context used when a currency is picked. Every code the
         * currency list can store must be a key here or the currency branch throws.
         */
        val devConversionContexts: Map<String, CurrencyConversionContext>

        /**
         * Currency code to the symbol placed before the rate in the currency summary.
         */
        val currencySymbols: Map<String, String>

        /**
         * Runs once when the companion object is first used, so both maps are built a single time.
         */
        init {
            // Uses the USD currency from CurrencyService with a rate of 1.
            val usdConvertCtx = CurrencyConversionContext(CurrencyService.usdCurrency, BigDecimal(1), 2)

            val eurConvertCtx = CurrencyConversionContext(
                Currency.getInstance("EUR"),
                BigDecimal.valueOf(0.87),
                2
            )

            val krwConvertCtx = CurrencyConversionContext(
                Currency.getInstance("KRW"),
                BigDecimal.valueOf(1120.131422),
                0
            )

            // Three entries; the keys "USD", "EUR" and "KRW" are what setCurrencySummary and the
            // currency change branch look up.
            devConversionContexts = hashMapOf(
                "USD" to usdConvertCtx,
                "EUR" to eurConvertCtx,
                "KRW" to krwConvertCtx
            )

            currencySymbols = hashMapOf(
                "USD" to "$",
                "EUR" to "\u20AC",
                "KRW" to "\uFFE6"
            )
        }
    }
}
