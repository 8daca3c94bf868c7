/*
 * Turns user actions in the app into analytics records and sends them to three kinds of
 * destination. Events and screens are posted on EventManager as AnalyticsEvent objects of Tealium,
 * Google, screen or e-commerce type. Firebase events go through
 * FirebaseAnalyticsProvider.logEvent, and Branch events go through BranchHelper. Many public
 * functions take an AnalyticsEventInfo or AnalyticsScreenInfo template from AnalyticsEvents, fill
 * in its label, action, name or properties, and pass it to the private tagAnalyticsEvent or the
 * public tagAnalyticsScreen near the end of the file. Firebase parameters are HashMap<String, Any>
 * instances, often anonymous subclasses filled in an init block, and go to tagFirebaseEvent;
 * discovery context travels as a Gson JSON string under the custom_extra key. Several functions
 * catch every Exception and either log it to Crashlytics or drop it, so a failure while building a
 * payload skips the rest of that function without reaching the caller.
 */
package com.dortavan.common.analytics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lornelio.ruelala.core.constant.Constants
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.extensions.toYesNo
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.util.AnalyticsUtils
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.event.InternationalOptionCategory
import com.lanvolix.ruelala.data.model.cart.Cart
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.offer.ShippingMethod
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.data.store.BaseEvent
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.store.NavigationSection
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.event.AnalyticsEvent
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.event.TrackPurchaseEvent
import com.dortavan.common.helpers.BranchHelper
import com.dortavan.common.helpers.CrashlyticsHelper
import com.dortavan.common.login.UserInfoSocialRequestType
import com.dortavan.common.model.analytics.AnalyticsEventInfo
import com.dortavan.common.model.analytics.AnalyticsScreenInfo
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.util.getResourceString
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import java.util.Locale

/**
 * Fixed text that tagBoutiqueView puts before the page number in a boutique screen name, as in
 * "B12 - Shoes - Product List: Page 3".
 */
private const val GA_PAGE_IDENTIFIER = "Product List: Page "

// ------------------------------------------------
// Start | Member
// ------------------------------------------------
fun trackEditMyInfoSaved() = AnalyticsEvents.EditMyInfoAnalyticsEvent.Saved.eventInfo.let {
    // Reports the same save event twice, first as a Google event and then as a Tealium event; each
    // call posts its own AnalyticsEvent on EventManager.
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.EditMyInfoAnalyticsEvent.Saved.eventInfo)
}

fun trackEditMyInfoError(errorMessage: String) = AnalyticsEvents.EditMyInfoAnalyticsEvent.Error.eventInfo.let {
    // The error message becomes the label; the three-argument tagAnalyticsEvent builds a new
    // AnalyticsEventInfo from the template and that label for each of the two posts.
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it, errorMessage)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.EditMyInfoAnalyticsEvent.Error.eventInfo, errorMessage)
}

fun trackAYSCallConcierge() = AnalyticsEvents.AtYourServiceAnalyticsEvent.Call.eventInfo.let {
    // The concierge, order history and order detail trackers below follow the same pattern: a
    // Google post, then a Tealium post, with no label.
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.AtYourServiceAnalyticsEvent.Call.eventInfo)
}

fun trackAYSEmailConcierge() = AnalyticsEvents.AtYourServiceAnalyticsEvent.Email.eventInfo.let {
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.AtYourServiceAnalyticsEvent.Email.eventInfo)
}

fun trackOrderHistoryCallConciergeEvent() = AnalyticsEvents.OrderHistoryAnalyticsEvent.CalledConcierge.eventInfo.let {
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.OrderHistoryAnalyticsEvent.CalledConcierge.eventInfo)
}

fun trackOrderHistoryEmailedConciergeEvent() = AnalyticsEvents.OrderHistoryAnalyticsEvent.EmailedConcierge.eventInfo.let {
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.OrderHistoryAnalyticsEvent.EmailedConcierge.eventInfo)
}

fun trackOrderDetailTrackPackageEvent() = AnalyticsEvents.OrderDetailsAnalyticsEvent.TrackedPackage.eventInfo.let {
    tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.OrderDetailsAnalyticsEvent.TrackedPackage.eventInfo)
}

fun trackPaymentCreditCardSaved(creditCardType: String) {
    // This overload takes the card type already as text; the CreditCard overload further down gets
    // the text from a string resource. Only a Tealium event is posted, and any exception from
    // building or posting is logged to Crashlytics instead of reaching the caller.
    try {
        AnalyticsEvents.PaymentAnalyticsEvent.MethodSaved.eventInfo.let {
            tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, creditCardType)
        }
    } catch (e: Exception) {
        CrashlyticsHelper.logException(e)
    }
}

fun trackPaymentCreditCardAdded(creditCardType: String) {
    try {
        AnalyticsEvents.PaymentAnalyticsEvent.MethodAdded.eventInfo.let {
            tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, creditCardType)
        }
    } catch (e: Exception) {
        CrashlyticsHelper.logException(e)
    }
}

private fun trackFirebaseSignupEvent(signupMethod: AnalyticsEvents.SignupMethod) {
    // Shared Firebase sign_up reporter for the registration functions; the method parameter is the
    // signUpName of the given SignupMethod, such as the Google or Email entry.
    val map = HashMap<String, Any>().apply {
        put("method", signupMethod.signUpName)
    }
    FirebaseAnalyticsProvider.logEvent("sign_up", map)
}

fun trackFirebaseProductSizeChartViewed(product: RGGProduct) {
    // Sends the standard product parameters from getProductViewParameters under a size-chart event
    // name.
    tagFirebaseEvent("rll_viewed_sized_chart", getProductViewParameters(product))
}

fun trackChangePasswordSuccess() {
    // The change-password trackers use the Google-then-Tealium pair; the error variant below also
    // passes the message as the label of both posts.
    AnalyticsEvents.ChangePasswordAnalyticsEvent.Succeeded.eventInfo.let {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.ChangePasswordAnalyticsEvent.Succeeded.eventInfo)
    }
}

fun trackChangePasswordError(errorMessage: String) {
    AnalyticsEvents.ChangePasswordAnalyticsEvent.Error.eventInfo.let {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it, errorMessage)
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.ChangePasswordAnalyticsEvent.Error.eventInfo, errorMessage)
    }
}

fun trackChangePasswordSelectedShowPassword() {
    AnalyticsEvents.ChangePasswordAnalyticsEvent.SelectedShowPassword.eventInfo.let {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_GOOGLE_EVENT, it)
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.ChangePasswordAnalyticsEvent.SelectedShowPassword.eventInfo)
    }
}

/**
 * toYesNo turns the checkbox state into the yes/no text used for isChecked; the anonymous HashMap
 * subclass fills itself in its init block when it is constructed.
 */
fun trackShippingUpsellTapped(tapped: Boolean) { tagFirebaseEvent("rgg_shipping_upsell_checkbox_tapped", object: HashMap<String, Any>() {
    init {
        this["isChecked"] = tapped.toYesNo()
    }
}) }
// ------------------------------------------------
// End | Member
// ------------------------------------------------

// ------------------------------------------------
// Start | Registration & Authentication
// ------------------------------------------------
fun trackRegistrationSelectedGPlus() = AnalyticsEvents.RegistrationAnalyticsEvent.SelectedGPlus.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

/**
 * The registration, access-gate and login selection trackers in this section post only a Tealium
 * event and have no Google counterpart.
 */
fun trackRegistrationSelectedShowPassword() = AnalyticsEvents.RegistrationAnalyticsEvent.SelectedShowPassword.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

fun trackRegistrationSuccessfullyRegisteredViaGPlus(memberId: String) {
    memberId[memberId.length - 1]
    // A successful registration is reported to three destinations in turn: a Tealium event, a
    // Firebase sign_up with the matching method, then a Branch COMPLETE_REGISTRATION event with no
    // extra data and no content items.
    AnalyticsEvents.RegistrationAnalyticsEvent.SuccessfullyRegisteredViaGPlus.eventInfo.let {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)
    }
    trackFirebaseSignupEvent(AnalyticsEvents.SignupMethod.Google)
    BranchHelper.trackEvent("COMPLETE_REGISTRATION",null,null)
}

fun trackRegistrationSuccessfullyRegisteredViaEmail(memberId: String) {
    memberId[memberId.length - 1]
    // Same three-step sequence as the Google path, using the Email sign-up method.
    AnalyticsEvents.RegistrationAnalyticsEvent.SuccessfullyRegisteredViaEmail.eventInfo.let {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)
    }
    trackFirebaseSignupEvent(AnalyticsEvents.SignupMethod.Email)
    BranchHelper.trackEvent("COMPLETE_REGISTRATION",null,null)
}

fun trackReauthenticationSuccessfulEmail() = AnalyticsEvents.ReauthenticationAnalyticsEvent.Successful.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

fun trackAccessGateSelectedLogIn() = AnalyticsEvents.AccessGateAnalyticsEvent.SelectedLogIn.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

fun trackAccessGateSelectedRegistration() = AnalyticsEvents.AccessGateAnalyticsEvent.SelectedRegistration.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

fun trackLoginSelectedGPlus() = AnalyticsEvents.LoginAnalyticsEvent.SelectedGPlus.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

fun trackLoginSelectedShowPassword() = AnalyticsEvents.LoginAnalyticsEvent.SelectedShowPassword.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

fun trackLoginSelectedForgotPassword() = AnalyticsEvents.LoginAnalyticsEvent.SelectedForgotPassword.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

/**
 * The caller chooses which deprecation event to post, and its eventInfo goes out with no label.
 */
fun trackAppDeprecationEvent(event: AnalyticsEvents.AppDeprecationEvent) = tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, event.eventInfo)

fun trackCartTapped() {
    try {
        // With no signed-in member nothing is sent. cartCount is sent as a Double, so a count of 3
        // arrives as 3.0. Any exception is dropped without logging.
        BaseApplication.getMember()?.let {
            val cartCount = it.cartCount
            tagFirebaseEvent("rll_cart_button_tapped", object : HashMap<String, Any>() {
                init {
                    this["rll_cart_count"] = cartCount.toDouble()
                }
            }
            )
        }
    } catch(e: Exception){}
}

fun trackAppLogout() {
    // Logout goes only to Firebase and Branch; no Tealium event is posted.
    tagFirebaseEvent("rll_logout")
    BranchHelper.trackEvent("APP_LOGOUT",null,null)
}

fun tagSiteSectionView(section: String?) {
    // A null section sends nothing. "All", in any letter case, maps to the fixed BoutiqueAll
    // screen. Any other section is turned into a display name by AnalyticsUtils.getSectionName,
    // whose result must be non-null because of the !!, and is tagged under the site-section
    // content group and page type, with the flag for both master and app set.
    if (section != null) {
        if (!section.equals("All", ignoreCase = true)) {
            tagAnalyticsScreen(
                AnalyticsUtils.getSectionName(section)!!,
                AnalyticsEvents.PageContentGroup.SiteSections.displayName,
                "",
                true,
                AnalyticsEvents.PageType.SiteSection.displayName)
        } else {
            tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.BoutiqueAll.info)
        }
    }
}

fun trackReauthenticationSuccessfulSocial(type: UserInfoSocialRequestType) {
    if (UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE == type) {
        AnalyticsEvents.ReauthenticationAnalyticsEvent.Successful.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, "Google")}
    }
    AnalyticsEvents.ReauthenticationAnalyticsEvent.Successful.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)}
}

fun trackReauthenticationFailedEmail(errorMessage: String) = AnalyticsEvents.ReauthenticationAnalyticsEvent.FailedEmail.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, errorMessage) }

fun trackReauthenticationFailedSocial(type: UserInfoSocialRequestType, errorMessage: String) {
    // Only the Google account type is reported; for other types this function sends nothing.
    if (UserInfoSocialRequestType.GOOGLE_PLUS_ACCOUNT_TYPE == type) {
        AnalyticsEvents.ReauthenticationAnalyticsEvent.FailedGPlus.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, errorMessage) }
    }
}

fun trackLoginSuccessfully(loginType: AnalyticsEvents.LoginAnalyticsEvent) {
    // A successful sign-in goes to Tealium with the login type's own event, then to Firebase as a
    // login event whose method comes from that type's signupMethod, then to Branch as APP_LOGIN.
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, loginType.eventInfo)

    val map = HashMap<String, Any>().apply {
        put("method", loginType.signupMethod.signUpName)
    }
    FirebaseAnalyticsProvider.logEvent("login", map)
    BranchHelper.trackEvent("APP_LOGIN",null,null)
}

fun trackLoginError(errorMessage: String?) = AnalyticsEvents.LoginAnalyticsEvent.Error.eventInfo.let {
    // A null message is replaced by an empty string, so the labelled overload always gets text.
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, errorMessage ?: "")
}

fun trackPanelNavigationItemSelection(itemName: String, firebaseTabName: String) {
    // The item name labels the Tealium event, while the separate Firebase tab name goes into
    // rll_tab, so the two destinations can name the same tab differently.
    AnalyticsEvents.PanalNavigationAnalyticsEvent.ItemSelection.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, itemName) }
    tagFirebaseEvent("rll_tab_bar_tapped", object: HashMap<String, Any>() {
        init {
            put("rll_tab", firebaseTabName)
        }
    })
}

fun trackRegistrationError(errorMessage: String) = AnalyticsEvents.RegistrationAnalyticsEvent.Error.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, errorMessage) }
// ------------------------------------------------
// End | Registration & Authentication
// ------------------------------------------------

// ------------------------------------------------
// Start | Page & List viewing
// ------------------------------------------------

fun trackSearchListScreen(searchQuery: String, pageNumber: Int) {
    // The screen info is built from the ShopBySearchPLPage template. Its name and group2 are
    // format patterns that take the query and then the page number; Locale.US keeps the page
    // number in Western digits whatever the device locale.
    AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopBySearchPLPage.info).apply {
        name = String.format(Locale.US, name, searchQuery, pageNumber)
        group2 = String.format(Locale.US, group2, searchQuery, pageNumber)
    }.let { tagAnalyticsScreen(it) }
}

fun trackBrandsListScreen(brandName: String, pageNumber: Int) {
    // Same pattern as the search list, with the brand name filling the query's placeholder.
    AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopByBrandPLPage.info).apply {
        name = String.format(Locale.US, name, brandName, pageNumber)
        group2 = String.format(Locale.US, group2, brandName, pageNumber)
    }.let { tagAnalyticsScreen(it) }
}

fun trackCatNavListScreen(categories: List<String>, pageNumber: Int) {
    AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopByCategoryClassPLPage.info).apply {
        // The category list is joined into one trail string by
        // AnalyticsUtils.getCategoryTrailString, and that string fills the first placeholder in
        // both name and group2.
        val categoryTrailString = AnalyticsUtils.getCategoryTrailString(categories)
        name = String.format(Locale.US, name, categoryTrailString, pageNumber)
        group2 = String.format(Locale.US, group2, categoryTrailString, pageNumber)
    }.let { tagAnalyticsScreen(it) }
}

/**
 * Each filter type posts its own event, labelled with the chosen filter name.
 */
fun trackFilterSelections(filterType: AnalyticsEvents.FilterSelectionsAnalyticsEvent, filterName: String) = filterType.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, filterName) }

fun trackSortingOptions(sortType: AnalyticsEvents.SortingOptionsSelectedAnalyticsEvent) = sortType.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }

/**
 * Focusing the brand search field reuses the BrandSearch filter event, with no label.
 */
fun trackBrandSearchFocus() = AnalyticsEvents.FilterSelectionsAnalyticsEvent.BrandSearch.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }
// ------------------------------------------------
// End | Page & List viewing
// ------------------------------------------------

// ------------------------------------------------
// Start | Cart
// ------------------------------------------------

fun trackProductGroupFilterOpened(count: Int) {
    tagFirebaseEvent("rll_product_group_filter_opened",
        object: HashMap<String, Any>() {
            init {
                put("rll_count", count)
            }
        }
    )
}
/**
 * Index and count are sent together as Int values, for example index 2 with count 5.
 */
fun trackProductGroupFilterSelected(count: Int, index: Int) {
    tagFirebaseEvent("rll_product_group_filter_selected",
        object: HashMap<String, Any>() {
            init {
                put("rll_index", index)
                put("rll_count", count)
            }
        })
}

/**
 * The product name is the label for both still-want-it events.
 */
fun trackStillWantItPurchased(productName: String) = AnalyticsEvents.StillWantItAnalyticsEvent.Purchased.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, productName) }

fun trackStillWantItSelected(productName: String) = AnalyticsEvents.StillWantItAnalyticsEvent.Selected.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, productName) }

fun trackPaymentCreditCardAdded(card: CreditCard) {
    // Gets the display name of the card's type from its nameResourceId through getResourceString;
    // a failure in that lookup or in posting is logged to Crashlytics.
    try {
        AnalyticsEvents.PaymentAnalyticsEvent.MethodAdded.eventInfo.let {
            tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, getResourceString(card.creditCardType.nameResourceId))
        }
    } catch (e: Exception) {
        CrashlyticsHelper.logException(e)
    }
}

fun trackPaymentCreditCardSaved(card: CreditCard) {
    try {
        AnalyticsEvents.PaymentAnalyticsEvent.MethodSaved.eventInfo.let {
            tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, getResourceString(card.creditCardType.nameResourceId))
        }
    } catch (e: Exception) {
        CrashlyticsHelper.logException(e)
    }
}

fun trackCartItemAdded(product: RGGProduct, sku: Sku?, quantity: Int, buyWithGooglePay: Boolean, discoverySession: DiscoverySession?) {
    // Builds a Tealium add-to-bag event and a Firebase add_to_cart event for one product. All of
    // it sits in one try, so an exception anywhere, including the resource lookups, skips the
    // remaining steps and is logged to Crashlytics.
    try {
        var eventAction = getResourceString(R.string.analytics_add_to_bag)
        // The action text switches to the Google Pay variant when the add came from Google Pay,
        // while the category below stays the plain add-to-bag text.
        if (buyWithGooglePay) {
            eventAction = getResourceString(R.string.analytics_add_to_bag_google_pay)
        }

        var totalPrice: CurrencyAmount? = CurrencyAmount(0)
        sku?.price?.let { totalPrice = it.times(quantity) }
        // The Tealium event name also depends on the Google Pay flag. buildCustomExtra takes it as
        // its second argument, so it ends up under the click_source key of the custom_extra JSON.
        val tealiumEventName = if (buyWithGooglePay) getResourceString(R.string.analytics_tealium_buy_with_gpay) else getResourceString(R.string.analytics_tealium_add_to_bag)
        AnalyticsEvents.CartAnalyticsEvent.ItemAdded.eventInfo.let {
            // The fields are set on the object returned by eventInfo itself rather than on a new
            // AnalyticsEventInfo; the label is the product's referrer.
            it.category = getResourceString(R.string.analytics_add_to_bag)
            it.action = eventAction
            it.label = product.referrer
            it.properties = AnalyticsEvents.buildCartProperty(product, sku, quantity)
            // putAll adds the custom_extra entry on top of the cart properties and would replace
            // an entry of the same name from buildCartProperty.
            it.properties.putAll(buildCustomExtra(discoverySession, tealiumEventName))
            tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)
        }
        tagFirebaseEvent("add_to_cart", object: HashMap<String, Any>() {
            init {
                // quantity is sent as text, so 2 becomes "2"; rll_quantity in the quantity-edited
                // event below is sent as an Int.
                put("quantity", String.format(Locale.US, "%d",  quantity))
                product.businessId?.let{put("item_id", it)}
                product.name?.let{put("item_name", it)}
                put("currency", "USD")
                // price and value both hold the product's highest list price as a dollar string,
                // not a total for the quantity; both keys are left out when there is no list
                // price.
                product.listPrice?.max?.toDollarAmountAsString()?.let{put("price", it)}
                product.listPrice?.max?.toDollarAmountAsString()?.let{put("value", it)}
            }
        })
    } catch (e: Exception) {
        e.let {
            CrashlyticsHelper.logException(it)
        }
    }
}

fun trackCartItemQuantityChanged(product: RGGProduct, sku: Sku, quantity: Int) {
    // A quantity of zero means removal: a Tealium ItemRemoved event labelled with the product
    // name, then a Firebase removal event. The Firebase call is outside the try, so it is still
    // sent when building the Tealium event fails. Any other quantity sends only a Firebase
    // quantity-edited event with the new quantity.
    if (quantity == 0) {
        try {
            val eventAction = getResourceString(R.string.analytics_remove_from_bag)
            AnalyticsEvents.CartAnalyticsEvent.ItemRemoved.eventInfo.let {
                it.category = getResourceString(R.string.analytics_remove_from_bag)
                it.action = eventAction
                it.label = product.name
                it.properties = AnalyticsEvents.buildCartRemoveProperty(product, sku, quantity)
                tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)
            }
        } catch (e: Exception) {
            CrashlyticsHelper.logException(e)
        }
        tagFirebaseEvent("rll_cart_item_removed")
    } else {
        tagFirebaseEvent("rll_cart_item_quantity_edited", object : HashMap<String, Any>() {
            init {
                put("rll_quantity", quantity)
            }
        })
    }
}

fun trackCartItemQuantityChangedFromCart(shipmentItem: ShipmentItem, quantity: Int) {
    // Cart-screen version that takes a ShipmentItem. A zero quantity goes through
    // trackCartItemRemoved, where the Firebase event shares the try with the Tealium one.
    if (quantity == 0) trackCartItemRemoved(shipmentItem)
    else tagFirebaseEvent("rll_cart_item_quantity_edited", object : HashMap<String, Any>() {
        init {
            put("rll_quantity", quantity)
        }
    })
}

fun trackCartItemRemoved(item: ShipmentItem) {
    // Removal from the cart screen: the item's name labels the event and the removal properties
    // are built with a quantity of zero. An exception skips the Firebase event too and is logged
    // to Crashlytics.
    try {
        val eventAction = getResourceString(R.string.analytics_remove_from_bag)
        AnalyticsEvents.CartAnalyticsEvent.ItemRemoved.eventInfo.let {
            it.category = getResourceString(R.string.analytics_remove_from_bag)
            it.action = eventAction
            it.label = item.name
            it.properties = AnalyticsEvents.buildCartRemoveProperty(item, 0)
            tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)
        }
        tagFirebaseEvent("rll_cart_item_removed")
    } catch (e: Exception) {
        CrashlyticsHelper.logException(e)
    }
}

/**
 * Expression-bodied try: any exception, for example while reading the discovery session for
 * item_category, is dropped without logging. rll_can_add_to_cart is yes or no depending on whether
 * the options were selected.
 */
fun trackAddToCartTapped(optionsSelected: Boolean) = try { tagFirebaseEvent("rll_add_to_cart_tapped", object: HashMap<String, Any>() {
    init {
        put("rll_can_add_to_cart", optionsSelected.toYesNo())
        put("item_category", getFirebaseCategory().localName)
    }
}) } catch(e: Exception) {}

fun trackInternationalOptionTapped(
        category: InternationalOptionCategory,
        source: InternationalOptionSource) {

    val map = object: HashMap<String, Any>() {
        init {
            put("rll_source", source.sourceTag)
        }
    }

    // Only Country and Currency have events; every other category falls into the empty else and
    // sends nothing, even though the source map has already been built.
    when (category) {
        InternationalOptionCategory.Country -> tagFirebaseEvent("rgg_shipping_destination_option_tapped", map)
        InternationalOptionCategory.Currency -> tagFirebaseEvent("rgg_currency_option_tapped", map)
        else -> {}
    }
}

fun trackGoToCheckoutTapped(fromProducts: Boolean) {
    try {
        // cartCount is null when there is no signed-in member, and rll_cart_count is then left
        // out; otherwise it is sent as a Double. rll_source is products when the caller says the
        // tap came from products and checkout_button otherwise. Exceptions are dropped silently.
        val cartCount = BaseApplication.getMember()?.cartCount
        val itemCategory = getFirebaseCategory().localName
        val rll_source = if (fromProducts) "products" else "checkout_button"
        tagFirebaseEvent("rll_go_to_checkout_tapped", object: HashMap<String, Any>() {
            init {
                put("item_category", itemCategory)
                cartCount?.let { put("rll_cart_count", it.toDouble()) }
                put("rll_source", rll_source)
            }
        })
    } catch(e: Exception) {}
}

fun trackCartView(offer: Offer) {
    // Sets the fixed name Cart and the offer's cart properties on the Cart screen info, then posts
    // it as a screen.
    AnalyticsEvents.AnalyticsScreen.Cart.info.let {
        it.name = "Cart"
        it.properties = AnalyticsEvents.buildCartProperties(offer)
        tagAnalyticsScreen(it)
    }
}

fun trackPurchase(
        offer: Offer,
        orderId: Long?,
        creditCardTypeName: Int,
        creditUsed: Boolean,
        pdpGooglePay: Boolean,
        paymentType: AnalyticsEvents.FirebasePaymentType) {

    // A TrackPurchaseEvent with first argument 0 is posted before the try, and one with 1 after
    // the payment-method and Google Pay events. Each carries the order id and offer; when orderId
    // is null, post receives null instead. After that come the credit applied event, the shipping
    // method event, the e-commerce transaction, Branch PURCHASE and Firebase purchase, in that
    // order. An exception inside the try is logged to Crashlytics and skips every later step.
    EventManager.post(orderId?.let { TrackPurchaseEvent(0, it, offer) })
    try {
        // tag analytics payment used event
        trackCheckoutPaymentMethodUsed(getResourceString(creditCardTypeName), offer, orderId)

        // tag analytics GooglePay event
        if (creditCardTypeName == CreditCard.CreditCardType.GOOGLE_PAY.nameResourceId) trackCheckoutGooglePayUsed(offer, orderId, pdpGooglePay)

        EventManager.post(orderId?.let { TrackPurchaseEvent(1, it, offer) })

        trackCheckoutCreditApplied(creditUsed, offer, orderId)

        // The first shipment with a selected shipping method supplies the name. If no shipment has
        // one, no shipping-method event is sent. A null orderId becomes 0 for this event and for
        // the transaction.
        var shippingMethod: ShippingMethod? = null
        for (shipment in offer.shipments) {
            shippingMethod = shipment.selectedShippingMethod
            if (shippingMethod != null) break
        }
        if (shippingMethod != null) trackCheckoutShippingMethodUsed(shippingMethod.name, offer, orderId ?: 0L)

        tagECommerceTransaction(orderId ?: 0L, offer)

        // One Branch ContentMetadata per item across all shipments, holding the quantity, the item
        // total in dollars as the price, a currency type looked up from the total's currency code,
        // and the product business id as both sku and product_id; an item of quantity 2 with a $40
        // total gives quantity 2.0 and price 40.0.
        val list: MutableList<ContentMetadata> = ArrayList()
        for (shipment in offer.shipments) {
            shipment.items.forEach { item ->
                val metadata = ContentMetadata().apply {
                    quantity = item.quantity.toDouble()
                    price = item.total.toDollars().toDouble()
                    currencyType = CurrencyType.getValue(item.total.currency.currencyCode)
                    sku = item.productBusinessId
                    addCustomMetadata("product_id", item.productBusinessId)
                }
                list.add(metadata)
            }
        }

        BranchHelper.trackEvent(
            "PURCHASE",
            object:HashMap<String, Any>() {
                init {
                    // orderId.toString() is the nullable toString, so a null id is sent as the
                    // text "null". revenue is the subtotal in dollars and is left out when there
                    // is no subtotal.
                    put("order_id", orderId.toString())
                    offer.subtotal?.toDollars()?.let {put("revenue", it.toDouble())}
                }
            },
            list
        )

        // value is the offer total. rll_credit_used is sent as 0.0 when the offer has no credit,
        // while tax and shipping are simply left out when they are absent.
        tagFirebaseEvent("purchase", object:HashMap<String, Any>() {
            init {
                put("transaction_id", orderId.toString())
                put("currency", Constants.ISO_CURRENCY_USD)
                put("rll_payment_type", paymentType.displayName)
                offer.tax?.toDollars()?.let {put("tax", it)}
                offer.shipping?.toDollars()?.let {put("shipping", it)}
                val creditUsedAmount = offer.credit?.toDollars()
                put("rll_credit_used", creditUsedAmount ?: 0.0)
                offer.total?.toDollars()?.let {put("value", it)}
            }
        })
    } catch (e: Exception) {
        CrashlyticsHelper.logException(e)
    }
}

fun trackCheckoutPaymentMethodUsed(paymentMethodName: String, offer: Offer?, orderId: Long?) {
    // Used by trackPurchase: with an offer, its cart properties, including the order id, replace
    // the template's properties before posting; without an offer the template's properties stay
    // unchanged. The payment method name is the label.
    AnalyticsEvents.CheckoutAnalyticsEvent.PaymentMethodUsed.eventInfo.let {
        offer?.let {o -> it.properties = AnalyticsEvents.buildCartProperties(o, orderId) }
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, paymentMethodName)
    }
}

fun trackInternationalCheckoutPaymentMethodUsed(cart: Cart) {
    // International cart version; the properties come from the Cart and the label is always
    // Borderfree.
    AnalyticsEvents.CheckoutAnalyticsEvent.PaymentMethodUsed.eventInfo.let {
        it.properties = AnalyticsEvents.buildInternationalCartPropertiesForPurchaseEvent(cart)
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, "Borderfree")
    }
}

fun trackInternationalCheckoutCreditApplied(cart: Cart, creditApplied: Boolean) {
    // The label is the yes/no text from StringUtil.getYesNo for whether credit was applied.
    AnalyticsEvents.CheckoutAnalyticsEvent.CreditApplied.eventInfo.let {
        it.properties = AnalyticsEvents.buildInternationalCartPropertiesForPurchaseEvent(cart)
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, StringUtil.getYesNo(creditApplied))
    }
}

fun trackCheckoutGooglePayUsed(offer: Offer?, orderId: Long?, fromPDP: Boolean) {
    // The PDP flag chooses between the two Google Pay events. The label is the order id as text,
    // so 12345 becomes "12345".
    val googlePayEvent = when (fromPDP) {
        true -> AnalyticsEvents.GooglePayAnalyticsEvent.FromPDP.eventInfo
        else -> AnalyticsEvents.GooglePayAnalyticsEvent.FromCheckout.eventInfo
    }
    googlePayEvent.let {
        offer?.let {o -> it.properties = AnalyticsEvents.buildCartProperties(o, orderId) }
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, "" + orderId)
    }
}

fun trackCheckoutCreditApplied(creditApplied: Boolean, offer: Offer?, orderId: Long?) {
    AnalyticsEvents.CheckoutAnalyticsEvent.CreditApplied.eventInfo.let {
        offer?.let {o -> it.properties = AnalyticsEvents.buildCartProperties(o, orderId) }
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, StringUtil.getYesNo(creditApplied))
    }
}

fun trackCheckoutShippingMethodUsed(shippingMethodName: String?, offer: Offer?, order_id: Long) {
    // The order id is non-null here because trackPurchase passes 0 when it has none; the shipping
    // method name may be null and goes to the labelled overload as is.
    AnalyticsEvents.CheckoutAnalyticsEvent.ShippingMethodUsed.eventInfo.let {
        offer?.let {o -> it.properties = AnalyticsEvents.buildCartProperties(o, order_id) }
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it, shippingMethodName)
    }
}
// ------------------------------------------------
// End | Cart
// ------------------------------------------------

// ------------------------------------------------
// Start | Google Pay
// ------------------------------------------------

fun trackCardScanTapped() {
    tagFirebaseEvent("rgg_card_scanned_tapped")
}

fun trackCardScanCompleted(complete: Boolean) {
    tagFirebaseEvent("rgg_card_scanned_completed",
        object: HashMap<String, Any>() {
            init {
                // scan_completed is sent as a Boolean, not as the yes/no text used by other events
                // in this file.
                put("scan_completed", complete)
            }
        })
}
// ------------------------------------------------
// End | Google Pay
// ------------------------------------------------

// ------------------------------------------------
// Start | EventManager Events
// ------------------------------------------------
fun tagECommerceTransaction(orderId: Long, offer: Offer) {
    // Posts an e-commerce AnalyticsEvent that carries the order id and the whole offer.
    EventManager.post(AnalyticsEvent(AnalyticsEvent.TYPE_ECOMMERCE, orderId, offer))
}
// ------------------------------------------------
// End | EventManager Events
// ------------------------------------------------

// ------------------------------------------------
// Start | Where am I?
// ------------------------------------------------
private fun getFirebaseCategory(): AnalyticsEvents.FirebaseItemCategory {
    // The current discovery session's type picks the Firebase item category, and the Empty
    // category is used when there is no session. trackAddToCartTapped and trackGoToCheckoutTapped
    // use its localName for item_category.
    return DiscoverySessionManager.getSession()?.let{ return@let AnalyticsEvents.FirebaseItemCategory.getCategory(it.discoveryTypeType) } ?: run { AnalyticsEvents.FirebaseItemCategory.Empty }
}
// ------------------------------------------------
// End | Where am I?
// ------------------------------------------------

fun tagChildBoutique(event: BaseEvent?, boutiqueIdentifier: String?, isCollection: Boolean) {
    // The event and the identifier must both be non-null, otherwise nothing is tagged. The
    // identifier becomes the screen name and the event supplies the boutique properties.
    if (event != null && boutiqueIdentifier != null) {
        val info = if (isCollection) {
            AnalyticsEvents.AnalyticsScreen.BoutiqueCollection.info
        } else {
            AnalyticsEvents.AnalyticsScreen.Boutique.info
        }
        info.name = boutiqueIdentifier
        info.properties = event.buildBoutiqueProperties()
        tagAnalyticsScreen(info)
    }
}

fun trackBoutiqueCardClicked(discoverySession: DiscoverySession?, index: Int, listSize: Int, siteSection: NavigationSection?, isTodaysFix: Boolean) {
    // Without a discovery session nothing is sent. The template is passed to the
    // AnalyticsEventInfo constructor, and the result gets a single custom_extra property: Gson
    // JSON of the list position context and the session. The !! on cardContext means a null from
    // buildListProperty ends the call with an exception before anything is posted.
    if (discoverySession == null) return
    val info = AnalyticsEventInfo(AnalyticsEvents.CardClickedEvent.CardClicked.eventInfo)
    val map = HashMap<String, Any>()
    val cardContext = AnalyticsEvents.buildListProperty(index, listSize, siteSection?.slug, isTodaysFix)
    val extra = HashMap<String, Any>()
    extra["card_context"] = cardContext!!
    extra["discovery_session"] = discoverySession
    val gson: Gson = GsonBuilder().create()
    map["custom_extra"] = gson.toJson(extra)
    info.properties = map
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
}

fun tagBoutiqueView(event: BaseEvent?, pageNumber: Int) {
    // The event and its name must be non-null. A ChildEvent uses the collection screen and a name
    // that includes the product group, as in "B12 - Shoes - Collection: G7 - Product List: Page
    // 2"; a TopLevelEvent keeps the boutique screen, as in "B12 - Shoes - Product List: Page 2".
    // Any other BaseEvent subtype keeps the boutique screen's current name but still gets the
    // properties and is tagged.
    if (event != null && event.name != null) {
        val name = event.name
        var info = AnalyticsEvents.AnalyticsScreen.Boutique.info
        if (event is ChildEvent) {
            info = AnalyticsEvents.AnalyticsScreen.BoutiqueCollection.info
            info.name = (event.boutiqueBusinessId + " - "
                    + name
                    + " - Collection: "
                    + event.productGroupBusinessId
                    + " - "
                    + GA_PAGE_IDENTIFIER
                    + pageNumber)
        } else if (event is TopLevelEvent) {
            info.name = (event.boutiqueBusinessId
                    + " - "
                    + name
                    + " - "
                    + GA_PAGE_IDENTIFIER
                    + pageNumber)
        }
        info.properties = event.buildBoutiqueProperties()
        tagAnalyticsScreen(info)
    }
}

fun trackCatNavResultsRenderedEvent(
    categories: List<String>,
    pageNumber: Int?,
    discoverySession: DiscoverySession?
) {
    // The ResultsRendered template's label and action are format patterns that take the category
    // trail and then the page number; the session goes into custom_extra.
    val info = AnalyticsEventInfo(AnalyticsEvents.ResultsRenderedEvent.ResultsRendered.eventInfo).apply {
        val categoryTrailString = AnalyticsUtils.getCategoryTrailString(categories)
        label = String.format(Locale.US, label, categoryTrailString, pageNumber)
        action = String.format(Locale.US, action, categoryTrailString, pageNumber)
        properties = buildCustomExtra(discoverySession)
    }

    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
}

fun trackBrandResultsReturnedEvent(
        brandName: String,
        queryParams: HashMap<String, String>,
        eventInfo: AnalyticsEventInfo) {

    // The brand name labels a new AnalyticsEventInfo built from the caller's template. Its
    // properties hold only query_params, the map's toString form, such as {sort=price, page=2}.
    val info = AnalyticsEventInfo(eventInfo, brandName).apply {
            properties = hashMapOf()
            properties["query_params"] = queryParams.toString()
    }
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
    info.label = info.label + " - " + queryParams
}

fun trackBoutiqueResultsReturnedEvent(event: BaseEvent?, queryParams: HashMap<String, String>, eventInfo: AnalyticsEventInfo) {
    // Builds the same identifier as tagBoutiqueView, without the page suffix. For subtypes other
    // than ChildEvent and TopLevelEvent the identifier keeps its initial value.
    if (event != null && event.name != null) {
        val name = event.name
        var boutiqueIdentifier = ""
        if (event is ChildEvent) {
            boutiqueIdentifier = (event.boutiqueBusinessId + " - "
                    + name
                    + " - Collection: "
                    + event.productGroupBusinessId)
        } else if (event is TopLevelEvent) {
            boutiqueIdentifier = event.boutiqueBusinessId + " - " + name
        }
        val info = AnalyticsEventInfo(eventInfo, boutiqueIdentifier).apply {
            properties = event.buildBoutiqueProperties()
            // Writes boutiqueContextId into the caller's own queryParams map, so the caller sees
            // that entry afterwards. It uses the parent event id for a ChildEvent and the event's
            // own id otherwise, and it is added before the map is turned into text, so
            // query_params includes it.
            queryParams["boutiqueContextId"] = (if (event is ChildEvent) event.parentEventId else event.id).toString()
            properties["query_params"] = queryParams.toString()
        }
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
        info.label = info.label + " - " + queryParams
    }
}

fun trackSearchResultsRenderedEvent(pageNumber: Int?, discoverySession: DiscoverySession?, clickSource: SearchActionSource?) {
    val info = AnalyticsEventInfo(AnalyticsEvents.ResultsRenderedEvent.ResultsRendered.eventInfo).apply {
        // The session's search query fills the first placeholder and may be null when there is no
        // session.
        label = String.format(Locale.US, label, discoverySession?.searchQuery, pageNumber)
        action = String.format(Locale.US, action, discoverySession?.searchQuery, pageNumber)
        // click_source reaches custom_extra only when both the click source and its mapped
        // navigation source are non-null; otherwise buildCustomExtra leaves the key out.
        properties = buildCustomExtra(discoverySession, clickSource?.let{it.toSearchActionNavigationSource()?.analyticsName})
    }

    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
}

fun trackBrandResultsRenderedEvent(pageNumber: Int?, discoverySession: DiscoverySession?, clickSource: BrandsAnalyticsNavigationSource?) {
    val info = AnalyticsEventInfo(AnalyticsEvents.ResultsRenderedEvent.ResultsRendered.eventInfo).apply {
        label = String.format(Locale.US, label, discoverySession?.brandName, pageNumber)
        action = String.format(Locale.US, action, discoverySession?.brandName, pageNumber)
        // Brand version: buildBrandsCustomExtra writes the navigation source's analyticsName
        // directly.
        properties = buildBrandsCustomExtra(discoverySession, clickSource)
    }

    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
}

    fun trackFirebaseForYouBrandTapped(brand: Brand, countBrands: Int) {
        // rll_brand is added only when the brand has a normalized name; rll_count is the count the
        // caller passes in.
        tagFirebaseEvent("rgg_brands_for_you_tapped",
            object: HashMap<String, Any>() {
                init {
                    brand.normalizedName?.let { put("rll_brand", it) }
                    put("rll_count", countBrands)
                }
            }
        )
    }

    fun trackFirebaseFeaturedBrandTapped(brand: Brand) {
        tagFirebaseEvent("rgg_brands_featured_tapped",
            object: HashMap<String, Any>() {
                init {
                    brand.normalizedName?.let { put("rll_brand", it) }
                }
            }
        )
    }

    fun trackFirebaseBestSellingBrandTapped(brand: Brand) {
        tagFirebaseEvent("rgg_brands_best_selling_tapped",
            object: HashMap<String, Any>() {
                init {
                    brand.normalizedName?.let { put("rll_brand", it) }
                }
            })
    }

    fun trackFirebaseViewAllBrandsTapped() {
        // Passes an empty map explicitly, which is what the default would give.
        tagFirebaseEvent("rgg_brands_view_all_tapped", HashMap())
    }

    fun trackFirebaseBrandAZBrandTapped(brand: Brand, wasFiltered: Boolean) {
        tagFirebaseEvent("rgg_brands_az_tapped",
            object: HashMap<String, Any>() {
                init {
                    brand.normalizedName?.let { put("rll_brand", it) }
                    // rll_filtered is yes or no depending on whether the A-Z list was filtered
                    // when the brand was tapped.
                    put("rll_filtered", wasFiltered.toYesNo())
                }
            }
        )
    }


fun trackBoutiqueDoorPositionVisibility(doorPosition: Int) {
    tagFirebaseEvent("rgg_boutique_door_visible", object: HashMap<String, Any>() {
        init {
            put("rgg_door_position", doorPosition)
        }
    })
}

fun trackBoutiqueResultsRenderedEvent(event: BaseEvent?, pageNumber: Int, discoverySession: DiscoverySession?) {
    // The info is built before the null checks but posted only when the event and its name are
    // present. The identifier is built as in trackBoutiqueResultsReturnedEvent and fills the label
    // and action patterns together with the page number.
    val info = AnalyticsEventInfo(AnalyticsEvents.ResultsRenderedEvent.ResultsRendered.eventInfo)
    if (event != null && event.name != null) {
        val name = event.name
        var boutiqueIdentifier = ""
        if (event is ChildEvent) {
            boutiqueIdentifier = (event.boutiqueBusinessId + " - "
                    + name
                    + " - Collection: "
                    + event.productGroupBusinessId)
        } else if (event is TopLevelEvent) {
            boutiqueIdentifier = event.boutiqueBusinessId + " - " + name
        }
        info.label = String.format(Locale.US, info.label, boutiqueIdentifier, pageNumber)
        info.action = String.format(Locale.US, info.action, boutiqueIdentifier, pageNumber)
        info.properties = buildCustomExtra(discoverySession)
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
    }
}

fun trackProductDetailView(product: RGGProduct, endTag: String, boutique_name: Any, discoverySession: DiscoverySession?) {
    try {
        // Today's Fix takes priority over experience. isTodaysFixProduct is compared with true, so
        // a null value counts as false.
        val info = when {
            product.isTodaysFixProduct == true -> AnalyticsEvents.AnalyticsScreen.TodaysFixProductDetail.info
            product.isExperience -> AnalyticsEvents.AnalyticsScreen.ProductDetailExperience.info
            else -> AnalyticsEvents.AnalyticsScreen.ProductDetail.info
        }
        info.apply {
            // The screen name joins the boutique id, product name and endTag with " - ", as in
            // "B12 - Sandal - X". custom_extra is added on top of the product detail properties.
            // Exceptions are logged to Crashlytics.
            name = product.boutiqueBusinessId + " - " + product.name + " - " + endTag
            properties = AnalyticsEvents.buildProductDetailProperties(product, boutique_name)
            properties.putAll(buildCustomExtra(discoverySession))
        }

        tagAnalyticsScreen(info)
    } catch (e: Exception){ CrashlyticsHelper.logException(e)}
}

fun trackFirebaseProductDetailView(product: RGGProduct, discoverySession: DiscoverySession) {
    // Same product parameters as the size-chart event, plus item_category taken from the session's
    // discoveryType; this function requires a session.
    val parameters = getProductViewParameters(product)
    parameters["item_category"] = discoverySession.discoveryType
    tagFirebaseEvent("view_item", parameters)
}

private fun getProductViewParameters(product: RGGProduct) : HashMap<String, Any> {
    // item_id and item_name are added only when present. currency is the shared USD constant, and
    // price and value both hold the highest list price as a dollar string. Each call returns a new
    // map, so callers can add keys such as item_category.
    return object : HashMap<String, Any>() {
            init {
                product.businessId?.let{put("item_id", it)}
                product.name?.let{put("item_name", it)}
                put("currency", Constants.ISO_CURRENCY_USD)
                product.listPrice?.max?.toDollarAmountAsString()?.let{put("price", it)}
                product.listPrice?.max?.toDollarAmountAsString()?.let{put("value", it)}
            }
    }
}

fun trackCatNavResultsReturnedEvent(
    categoryTrail: List<String>,
    queryParams: HashMap<String, String>,
    eventInfo: AnalyticsEventInfo
) {
    // The category trail is joined first and becomes the label; the properties hold only the
    // toString form of queryParams.
    val categoryTrailString = AnalyticsUtils.getCategoryTrailString(categoryTrail)
    val info = AnalyticsEventInfo(eventInfo, categoryTrailString).apply {
        properties = hashMapOf()
        properties["query_params"] = queryParams.toString()
    }
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
    info.label = info.label + " - " + queryParams
}

fun trackSearchResultsReturnedEvent(searchQuery: String, queryParams: HashMap<String, String>, eventInfo: AnalyticsEventInfo) {
    val info = AnalyticsEventInfo(eventInfo, searchQuery).apply {
        properties = hashMapOf()
        properties["query_params"] = queryParams.toString()
    }
    // After the Tealium event, a Firebase view_search_results event is sent with the query as
    // search_term.
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
    info.label = info.label + " - " + queryParams
    tagFirebaseEvent("view_search_results",
        object:HashMap<String, Any>() {
            init {
                put("search_term", searchQuery)
            }
        })
}

fun trackFirebaseViewProductListEvent(category: AnalyticsEvents.FirebaseItemCategory, searchTerm: String) {
    val parameters = object:HashMap<String, Any>() {
        init {
            put("item_category", category.localName)
        }
    }
    // search_term is added only when StringUtil.isEmpty reports that the term has text.
    if (!StringUtil.isEmpty(searchTerm)) {
        parameters["search_term"] = searchTerm
    }
    tagFirebaseEvent("view_item_list", parameters)
}

fun trackSearchSubmittedEvent(discoverySession: DiscoverySession) {
    // The search query is both the label and the value for the action pattern's placeholder; the
    // session goes into custom_extra.
    val info = AnalyticsEventInfo(AnalyticsEvents.SearchSubmittedEvent.SearchSubmitted.eventInfo, discoverySession.searchQuery).apply {
        action = String.format(Locale.US, action, discoverySession.searchQuery)
        properties = buildCustomExtra(discoverySession)
    }
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, info)
}


// ------------------------------------------------
// Start | Social Events
// ------------------------------------------------
fun trackShareProductEvent(label: String) = AnalyticsEvents.SocialAnalyticsShareEvent.ProductDetailShareEvent.eventInfo.let {
    // Sets the label directly on the template object instead of going through the labelled
    // overload.
    it.label = label
    tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it)
}

fun trackInviteEvent() = AnalyticsEvents.SocialAnalyticsShareEvent.InviteShareEvent.eventInfo.let { tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, it) }
// ------------------------------------------------
// End | Social Events
// ------------------------------------------------

// ------------------------------------------------
// Start | Search & Product Detail
// ------------------------------------------------
fun trackFirebaseSearchEvent(source: String, searchTerm: String, searchSource: SearchTermType, recentCount: Int? = null) {
    // The when has no else branch, so it must cover every SearchTermType value, and a new type
    // needs a tab here. rgg_recent_search_count is added only when recentCount is given.
    val tab = when (searchSource) {
        SearchTermType.SearchQuery -> "search"
        SearchTermType.BrandSearch -> "brands"
    }
    tagFirebaseEvent("search", object: HashMap<String, Any>() {
        init {
            put("rll_source", source)
            put("rll_tab", tab)
            put("search_term", searchTerm)
            recentCount?.let { put("rgg_recent_search_count", it) }
        }
    })
}

fun trackPDPAltImageAction(swiped: Boolean = false) {
    // One function covers both gestures; the default false sends the tapped event.
    tagFirebaseEvent(if (swiped) "rgg_pdp_alt_image_swiped" else "rgg_pdp_alt_image_tapped")
}

fun trackPDPShareTapped(product: RGGProduct) {
    tagFirebaseEvent("rgg_pdp_share_tapped", object: HashMap<String, Any>() {
        init {
            product.businessId?.let{put("item_id", it)}
            product.name?.let{put("item_name", it)}
        }
    })
}

fun trackPDPBrandTapped(brandName: String) {
    tagFirebaseEvent("rgg_pdp_brand_info_tapped", object: HashMap<String, Any>() {
        init {
            put("rll_brand", brandName)
        }
    })
}

fun trackPDPMsrpTapped(product: RGGProduct) {
    tagFirebaseEvent("rgg_pdp_msrp_tapped", object: HashMap<String, Any>() {
        init {
            product.businessId?.let{put("item_id", it)}
            product.name?.let{put("item_name", it)}
        }
    })
}

fun trackPDPAfterpayTapped(product: RGGProduct) {
    tagFirebaseEvent("rgg_pdp_afterpay_tapped", object: HashMap<String, Any>() {
        init {
            product.businessId?.let{put("item_id", it)}
            product.name?.let{put("item_name", it)}
        }
    })
}

fun trackPDPCollapsibleModuleTapped(moduleName: String, opened: Boolean) {
    // The details module has its own event; every other module is the shipping & returns one
    tagFirebaseEvent(
        if (moduleName == getResourceString(R.string.module_details_header)) "rgg_pdp_details_tapped" else "rgg_pdp_ship_returns_tapped",
        object: HashMap<String, Any>() {
            init {
                put("pdp_module_title", moduleName)
                // isExpanded is yes when the module was opened and no when it was collapsed.
                put("isExpanded", opened.toYesNo())
            }
        })
}

fun trackPDPShippingReturnsUrlTapped(product: RGGProduct) {
    tagFirebaseEvent("rgg_pdp_ship_returns_url_tapped", object: HashMap<String, Any>() {
        init {
            product.businessId?.let{put("item_id", it)}
            product.name?.let{put("item_name", it)}
        }
    })
}

fun trackPDPGooglePayButtonTapped(product: RGGProduct) {
    tagFirebaseEvent("rgg_pdp_google_pay_tapped", object: HashMap<String, Any>() {
        init {
            product.businessId?.let{put("item_id", it)}
            product.name?.let{put("item_name", it)}
        }
    })
}

fun trackFirebaseCarouselProductClicked(boutiqueBusinessId: String) {
    tagFirebaseEvent("rgg_boutique_carousel_product_clicked", object: HashMap<String, Any>() {
        init {
            // The boutique business id is sent under the item_id key.
            put("item_id", boutiqueBusinessId)
        }
    })
}

fun trackSearchClearAllRecents(count: Int) {
    tagFirebaseEvent("rgg_search_clear_all", object: HashMap<String, Any>() {
        init {
            put("rgg_recent_search_count", count)
        }
    })
}
// ------------------------------------------------
// End | Search & Product Detail
// ------------------------------------------------

// ------------------------------------------------
// Start | Analytics Tags
// ------------------------------------------------
private fun tagAnalyticsEvent(type: Int, eventInfo: AnalyticsEventInfo) {
    // Every typed event in this file ends up here and is posted on EventManager as an
    // AnalyticsEvent that carries the type constant with the info.
    EventManager.post(AnalyticsEvent(type, eventInfo))
}

/**
 * Labelled overload: builds a new AnalyticsEventInfo from the template and the label before
 * posting, instead of setting the label on the template. A null label is accepted.
 */
private fun tagAnalyticsEvent(type: Int, eventInfo: AnalyticsEventInfo, label: String?) = tagAnalyticsEvent(type, AnalyticsEventInfo(eventInfo, label))

fun tagAnalyticsScreen(screenInfo: AnalyticsScreenInfo) {
    // Screens are posted with the TYPE_SCREEN type.
    EventManager.post(AnalyticsEvent(AnalyticsEvent.TYPE_SCREEN, screenInfo))
}

fun tagAnalyticsScreen(name: String, group1: String, group2: String, bothMasterAndApp: Boolean, page_type: String) {
    // Builds a screen info from separate values; tagSiteSectionView uses this form.
    tagAnalyticsScreen(AnalyticsScreenInfo(name, group1, group2, bothMasterAndApp, page_type))
}
// ------------------------------------------------
// End | Analytics Tags
// ------------------------------------------------

// ------------------------------------------------
// Start | Utility for Creating Maps
// ------------------------------------------------
fun buildCustomExtra(discoverySession: DiscoverySession?, clickSource: String? = null): HashMap<String, Any> {
    // Returns a map with the single key custom_extra, whose value is Gson JSON of the discovery
    // session and, when given, the click source. A null session is stored as an empty string
    // because the map's values must be non-null; Gson serializes a non-null session's fields by
    // reflection. Callers either use the map as the properties or putAll it into existing ones.
    val map: MutableMap<String, Any> = hashMapOf()
    val extra: MutableMap<String, Any> = hashMapOf()
    val gson: Gson = GsonBuilder().create()
    extra["discovery_session"] = discoverySession ?: ""
    clickSource?.let { source -> extra["click_source"] = source }
    map["custom_extra"] = gson.toJson(extra)
    // hashMapOf creates a HashMap, so the cast back from MutableMap holds.
    return map as HashMap<String, Any>
}

private fun buildBrandsCustomExtra(discoverySession: DiscoverySession?, clickSource: BrandsAnalyticsNavigationSource?): HashMap<String, Any> {
    // Same shape as buildCustomExtra, but click_source is the navigation source's analyticsName.
    val map: MutableMap<String, Any> = hashMapOf()
    val extra: MutableMap<String, Any> = hashMapOf()
    val gson: Gson = GsonBuilder().create()
    extra["discovery_session"] = discoverySession ?: ""
    clickSource?.let { source -> extra["click_source"] = source.analyticsName }
    map["custom_extra"] = gson.toJson(extra)
    return map as HashMap<String, Any>
}
// ------------------------------------------------
// End | Utility for Creating Maps
// ------------------------------------------------

// --------------------------------
// Start | Firebase
// -------------------------------
fun tagFirebaseEvent(eventName: String,
                     eventProperties: HashMap<String, Any> = hashMapOf()) {

    // Every Firebase event in this file goes through here; with no properties an empty map is
    // passed.
    FirebaseAnalyticsProvider.logEvent(eventName, eventProperties)
}
// --------------------------------
// End | Firebase
// -------------------------------
