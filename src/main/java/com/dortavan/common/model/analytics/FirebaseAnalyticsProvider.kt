/*
 * Sends app analytics events and user properties to Firebase Analytics and echoes each one to the
 * developer console log. The singleton registers itself with EventManager when it is first used,
 * so account-refresh and international-options events update user properties without callers doing
 * it. Tracking methods build a parameter map and pass it to logEvent, which turns it into a Bundle
 * through AnalyticHelper. User properties are built from the current member plus a country and
 * currency read from one of two caches, chosen by the ESW switch.
 */
package com.dortavan.common.model.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.lornelio.ruelala.core.developer.DeveloperConsoleLog
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.event.InternationalOptionCategory
import com.lanvolix.ruelala.data.event.InternationalOptionsChangedEvent
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.search.Category
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.delegate.AnalyticsLifecycleDelegate
import com.dortavan.common.event.AccountInfoRefreshedEvent
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.helpers.AnalyticHelper
import com.dortavan.common.lib.ab.experiments.ESW
import com.lornelio.ruelala.core.extensions.toYesNo

object FirebaseAnalyticsProvider {

    /**
     * The Firebase instance is fetched once, when the object is first initialized, so
     * BaseApplication must already be set up before any member here is touched.
     */
    private val analyticsProvider: FirebaseAnalytics = BaseApplication.getInstance().getFirebaseAnalytics()

    private const val logMessageTitle = "[FIREBASE] "

    init {
        // Because registration happens in init, this object receives events only after something
        // has referenced it at least once.
        EventManager.register(this)
    }

    /**
     * The event's contents are not read; any refresh rebuilds every user property from the current
     * member.
     */
    fun onEvent(event: AccountInfoRefreshedEvent) {
        updateFirebaseUserProperties()
    }

    /**
     * A Country change sets the shipping-destination and currency properties on Firebase directly.
     * For a signed-in member it also builds a full property bundle, but that bundle only goes to
     * the developer console, not to Firebase. Categories other than Country and Currency are
     * ignored.
     */
    fun onEvent(event: InternationalOptionsChangedEvent) {
        when (event.category) {
            InternationalOptionCategory.Country -> {
                // The country is asserted non-null, so a Country event without a country throws
                // NullPointerException before any property is set.
                trackShippingDestinationChanged(event.country!!)
                analyticsProvider.setUserProperty("rll_shipping_destination", event.country!!.countryCode)
                analyticsProvider.setUserProperty("rll_currency", event.country!!.currencyCode)
                val member = BaseApplication.getMember()
                member?.let {
                    // The cache-derived codes are overwritten with the event's own codes, so the
                    // logged bundle shows this change.
                    val firebaseUserPropertyBundle = getUserPropertyBundle(member)
                    firebaseUserPropertyBundle.shippingCountry = event.country!!.countryCode
                    firebaseUserPropertyBundle.billingCurrency = event.country!!.currencyCode
                    devLogUserProperties(firebaseUserPropertyBundle.toBundle())
                }
            }
            InternationalOptionCategory.Currency -> {
                // The currency is asserted non-null, so a Currency event without one throws before
                // anything is tracked.
                trackBillingCurrencyChanged(event.currency!!)
                analyticsProvider.setUserProperty("rll_currency", event.currency!!.code)
                val member = BaseApplication.getMember()
                member?.let {
                    val firebaseUserPropertyBundle = getUserPropertyBundle(member)
                    firebaseUserPropertyBundle.billingCurrency = event.country!!.currencyCode
                    devLogUserProperties(firebaseUserPropertyBundle.toBundle())
                }
            }
            else -> {
            }
        }
    }

    fun trackShippingDestinationChanged(country: Country) {
        // The anonymous HashMap subclass fills its single parameter in its init block.
        logEvent("rgg_shipping_destination_changed", object : HashMap<String, Any>() {
            init {
                put("rll_shipping_destination", country.countryCode)
            }
        })
    }

    fun trackBillingCurrencyChanged(currency: CurrencyModel) {
        logEvent("rgg_currency_changed", object : HashMap<String, Any>() {
            init {
                put("currency", currency.code)
            }
        })
    }

    fun trackChangeCountryTapped() {
        logEvent("rgg_change_country_tapped", HashMap<String, Any>())
    }

    fun trackInternationalCheckoutTapped() {
        logEvent("rgg_borderfree_checkout_tapped", HashMap<String, Any>())
    }

    fun trackWelcomeMatShown() {
        logEvent("rgg_international_popup_shown", HashMap<String, Any>())
    }

    fun trackWelcomeMatCTATapped() {
        logEvent("rgg_international_popup_cta_tapped", HashMap<String, Any>())
    }

    fun trackWelcomeMatDismissed() {
        logEvent("rgg_international_popup_close_tapped", HashMap<String, Any>())
    }

    fun trackUpsellAtcScrolled() {
        logEvent("rgg_product_upsell_atc_scrolled", HashMap<String, Any>())
    }

    fun trackUpsellAtcDismissed(closeTapped: Boolean) {
        logEvent("rgg_product_upsell_atc_dismissed", object : HashMap<String, Any>() {
            init {
                put("close_tap", closeTapped.toYesNo())
            }
        })
    }

    fun trackCarouselViewed(itemId: String) {
        // The map is immutable, which works because logEvent only reads its properties map.
        logEvent("rgg_boutique_carousel_viewed", mapOf("item_id" to itemId))
    }

    fun trackCarouselScrolled(itemId: String) {
        logEvent("rgg_boutique_carousel_scrolled", mapOf("item_id" to itemId))
    }

    fun trackCarouselShopAll(itemId: String, source: String) {
        logEvent("rgg_boutique_carousel_shop_all", mapOf("item_id" to itemId, "rll_source" to source))
    }

    fun trackAppOpened(appOpenReason: String) {
        logEvent("rll_app_open", object : HashMap<String, Any>() {
            init {
                // The action string is mapped to a fixed label. Only the tapped-icon and
                // notification actions have their own labels. Any other string, including an
                // unknown one, is reported as universal_link.
                when (appOpenReason) {
                    AnalyticsEvents.AppOpenedAnalyticsEvent.TappedIcon.action -> {
                        put("rll_open_reason", "icon_tapped")
                    }
                    AnalyticsEvents.AppOpenedAnalyticsEvent.Notification.action -> {
                        put("rll_open_reason", "remote_notification")
                    }
                    else -> {
                        put("rll_open_reason", "universal_link")
                    }
                }
            }
        })
    }

    fun trackSiteSectionTapped(sectionTappedScreen: String) {
        logEvent("rgg_site_section_tapped", object : HashMap<String, Any>() {
            init {
                put("rll_source", sectionTappedScreen)
            }
        })
    }

    /**
     * When no member is signed in, getMember yields null and nothing is sent.
     */
    fun updateFirebaseUserProperties() {
        BaseApplication.getMember()?.let {
            val firebaseUserProperties = getUserPropertyBundle(it)
            setUserProperties(firebaseUserProperties)
        }
    }

    private fun getUserPropertyBundle(member: Member): FirebaseUserProperties {
        val countryIsoCode : String
        val currencyCode : String
        // With the ESW switch on, country and currency come from the international cache;
        // otherwise they come from the BorderFree country and currency.
        if (ESW().isSwitchEnabled) {

            countryIsoCode = BaseApplication.getInstance()
                    .getInternationalCache().internationalInformation.countryIsoCode
            currencyCode = BaseApplication.getInstance()
                    .getInternationalCache().internationalInformation.currencyCode
        } else {
            countryIsoCode = BaseApplication.getInstance()
                    .getBorderFreeCache().country.countryCode
            currencyCode = BaseApplication.getInstance()
                    .getBorderFreeCache().currency.code
        }
        // The arguments are positional, so their order must match the FirebaseUserProperties
        // constructor. The sixth argument is always true.
        return FirebaseUserProperties(member.genderName, member.shippingProgramName, member.hasCredit(),
                AnalyticsLifecycleDelegate.isUsingGoogleCredentials(), BaseApplication.getInstance().paymentState.isGooglePayEnabledAndReady,
                true, AnalyticsLifecycleDelegate.isPushEnabled(BaseApplication.getInstance() as Context),
                countryIsoCode,
                currencyCode)
    }

    /**
     * The same Bundle is sent to Firebase and to the developer console, so both always show
     * identical parameters.
     */
    fun logEvent(name: String, properties: Map<String, Any?>) {
        // createBundle stores a null value as a null String, so the null entries may pass.
        @Suppress("UNCHECKED_CAST")
        val bundle = AnalyticHelper.createBundle(properties as Map<String, Any>)
        analyticsProvider.logEvent(name, bundle)
        DeveloperConsoleLog.addLogMessage(ConsoleLogEntrySourceType.Firebase, "${logMessageTitle}Event: $name \nParameters:", bundle)
    }

    fun setUserId(userId: String) {
        analyticsProvider.setUserId(userId)
        DeveloperConsoleLog.addLogMessage(ConsoleLogEntrySourceType.Firebase, "${logMessageTitle}Set User Id", userId)
    }

    /**
     * Every key in the converted bundle becomes one Firebase user property, and its value is read
     * back with getString.
     */
    fun setUserProperties(properties: FirebaseUserProperties) {
        val bundle = properties.toBundle()
        for (key in bundle.keySet()) {
            analyticsProvider.setUserProperty(key, bundle.getString(key))
        }
        devLogUserProperties(bundle)
    }

    /**
     * This only writes to the developer console; it never changes Firebase state.
     */
    private fun devLogUserProperties(bundle: Bundle) {
        DeveloperConsoleLog.addLogMessage(ConsoleLogEntrySourceType.Firebase, "${logMessageTitle}Set User Properties", bundle)
    }

    /**
     * The three category-navigation methods differ only in event name, and each sends the
     * category's name under rgg_category.
     */
    fun divisionTapped(category: Category) {
        logEvent("rgg_catnav_division_tapped", mapOf("rgg_category" to category.name))
    }

    fun categoryExpanded(category: Category) {
        logEvent("rgg_catnav_category_expanded", mapOf("rgg_category" to category.name))
    }

    fun categoryTapped(category: Category) {
        logEvent("rgg_catnav_category_tapped", mapOf("rgg_category" to category.name))
    }
}
