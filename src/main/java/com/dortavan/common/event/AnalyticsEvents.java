/*
 * Defines the fixed analytics vocabulary as nested enums, plus stateless static helpers that turn
 * carts, offers and products into property maps. Each enum constant carries a display string, a
 * numeric index, or an AnalyticsEventInfo or AnalyticsScreenInfo built once when that enum is
 * initialized. PageContentGroup and PageType supply the group, subgroup and page-type strings that
 * every AnalyticsScreen constant copies at its own initialization. Several strings contain %s or
 * %d placeholders that callers fill with arguments in order. The build methods share no state:
 * each call allocates and returns a new HashMap under fixed key names, and per-item values are
 * arrays. Most of them return an empty map when their main input is null.
 */
package com.dortavan.common.event;

import android.text.TextUtils;

import com.lornelio.ruelala.core.constant.StringConstants;
import com.lanvolix.ruelala.data.analytics.InternationalSubmittedOrderKt;
import com.lanvolix.ruelala.data.model.cart.Cart;
import com.lanvolix.ruelala.data.model.cart.CartItem;
import com.lanvolix.ruelala.data.model.cart.LocalCart;
import com.lanvolix.ruelala.data.model.offer.Offer;
import com.lanvolix.ruelala.data.model.offer.Shipment;
import com.lanvolix.ruelala.data.model.offer.ShipmentItem;
import com.lanvolix.ruelala.data.model.offer.ShippingMethod;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.model.product.Sku;
import com.dortavan.common.model.analytics.AnalyticsEventInfo;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;
import com.dortavan.common.model.analytics.DiscoveryType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Used only as a namespace: every member is a nested enum or a static method, so nothing here
 * needs an instance.
 */
public class AnalyticsEvents {
    // region PageContentGroup (PCG)

    public enum PageContentGroup {
        /**
         * Group names are read through displayName by the AnalyticsScreen constants below. They
         * serve as both the group argument and the subgroup argument, so editing one string
         * renames every screen that refers to it.
         */
        AccessGate("Access Gate"),
        Registration("Registration"),
        LogIn("Log In"),
        AYS("AYS"),
        SiteSections("Site Sections"),
        Boutique("Boutique"),
        CategoryShopping("Shop by Category"),
        BrandShopping("Shop by Brand"),
        SearchShopping("Shop by Search"),
        /**
         * Lower-case "brand" is the subgroup of ShopByBrandTab, under the BrandShopping group.
         */
        Brand("brand"),
        PLP("PLP"),
        ProductDetail("Product Detail"),
        ProductExperience("Experience"),
        TodaysFix("Today's Fix"),
        DefaultTemplate("Rue Default Template"),
        ExpTemplate("Experiences/Local Template"),
        MyAccount("My Account"),
        /**
         * Lower-case "info" is the subgroup of most account screens, including MyAccount,
         * MemberInfo, ChangePassword and EditNotificationPreferences.
         */
        Info("info"),
        Addresses("Addresses"),
        Payments("Payments"),
        OrderHistory("Order History"),
        Checkout("Checkout"),
        /**
         * "SWI" is used only as the subgroup of the three StillWantItEdit screens, whose group is
         * MyAccount rather than Checkout.
         */
        StillWantIt("SWI"),
        /**
         * AppDeprecation is always paired with the AppDep subgroup on the three app-deprecation
         * screens.
         */
        AppDeprecation("App Deprecation"),
        AppDep("AppDep");

        /**
         * The field is public and non-final, but AnalyticsScreen copies its String reference into
         * AnalyticsScreenInfo when that enum is initialized. Reassigning it later does not change
         * screens that are already built.
         */
        public String displayName;

        PageContentGroup(String displayName) {
            this.displayName = displayName;
        }
    }

    // endregion

    // region PageType

    public enum PageType {
        /**
         * Each of these values ends up as the last constructor argument of some AnalyticsScreen
         * constant, through displayName.
         */
        Login("login"),
        AYS("at your service"),
        Home("home"),
        SiteSection("section"),
        Boutique("boutique"),
        Collection("collection"),
        CategoryNav("category_nav"),
        BrandNav("brand_nav"),
        Search("search"),
        Product("product"),
        Account("my account"),
        OrderHistory("order history"),
        Cart("cart"),
        Checkout("checkout"),
        OrderConfirm("order confirm"),
        /**
         * This spelling is the constant that the three app-deprecation screens reference; the
         * string they receive is "app_deprecation".
         */
        AppDepreciation("app_deprecation");


        /**
         * Public and mutable, like PageContentGroup.displayName, and copied by value into each
         * AnalyticsScreenInfo when the screens are built.
         */
        public String displayName;

        PageType(String pagetype) {
            displayName = pagetype;
        }
    }

    // endregion

    // region ProductReferrerActions (PRA)

    public enum ProductReferrerActions {
        /**
         * Each constant carries only a human-readable displayName; no AnalyticsEventInfo is
         * attached.
         */
        Product_List("Product List"),
        Recently_Viewed("Recently Viewed"),
        Whats_Hot("What's Hot"),
        VIEW_CART_ITEM("View Cart Item");

        /**
         * Public, non-final display string that the constructor sets once per constant.
         */
        public String displayName;

        ProductReferrerActions(String displayName) {
            this.displayName = displayName;
        }
    }

    // endregion

    // region CardClickedEvent

    public enum CardClickedEvent {
        /**
         * The same string is passed for both name and event, so both fields of the resulting info
         * get "discovery:card-click".
         */
        CardClicked(
                "discovery:card-click",
                "discovery:card-click");

        public AnalyticsEventInfo eventInfo;

        CardClickedEvent(String name, String event) {
            // Uses the five-argument AnalyticsEventInfo constructor with null in the first and
            // third slots; "Card clicked" fills the second slot.
            this.eventInfo = new AnalyticsEventInfo(null, "Card clicked", null, name, event);
        }
    }
    // endregion

    // region ResultsRenderedEvent

    public enum ResultsRenderedEvent {
        /**
         * The two templates each take a string and then an integer. With "Dresses" and 2, the
         * upper template formats to "Dresses Product List: Page 2" and the lower to "Dresses: Page
         * 2".
         */
        ResultsRendered(
                "%s Product List: Page %d",
                "%s: Page %d",
                "discovery:render-results",
                "discovery:render-results");

        public AnalyticsEventInfo eventInfo;

        /**
         * Maps upper and lower to the second and third AnalyticsEventInfo slots behind the fixed
         * "Results Rendered" label; name and event fill the last two slots.
         */
        ResultsRenderedEvent(String upper, String lower, String name, String event) {
            this.eventInfo = new AnalyticsEventInfo("Results Rendered", upper, lower, name, event);
        }
    }

    // endregion

    // region SearchSubmittedEvent

    public enum SearchSubmittedEvent {
        /**
         * The single %s takes the submitted query text, so "boots" would become "Search for
         * boots".
         */
        SearchSubmitted("Search for %s");

        public AnalyticsEventInfo eventInfo;

        SearchSubmittedEvent(String toTrack) {
            // Passes the same "discovery:search-submit" string twice, for the name and event
            // slots, with null in the third slot.
            this.eventInfo = new AnalyticsEventInfo("Search Submitted", toTrack, null, "discovery:search-submit", "discovery:search-submit");
        }
    }

    // endregion

    // region ImageSwipedPLPAnalyticsEvent

    public enum ImageSwipedPLPAnalyticsEvent {
        /**
         * The label is the literal "product_name" and not a real product name; it is fixed when
         * the enum is initialized.
         */
        ImageSwiped(
                "product_name");

        public AnalyticsEventInfo eventInfo;

        ImageSwipedPLPAnalyticsEvent(String label) {
            // Uses the four-argument AnalyticsEventInfo constructor, with null as the last
            // argument.
            this.eventInfo = new AnalyticsEventInfo("PLP Image Swiped", "Product Category", label, null);
        }
    }

    // endregion

    // region AppDeprecationEvent

    public enum AppDeprecationEvent {
        /**
         * All three constants share the type "app_deprecation". Event tells the Warning stage from
         * the Final Notice stage, and action records the button picked.
         */
        AppDeprecataionWarningUpgrade(
                "Warning",
                "Selected Upgrade",
                "app_deprecation"),
        AppDeprecataionWarningNotNow(
                "Warning",
                "Selected Not Now",
                "app_deprecation"),
        AppDeprecataionFinalNoticeUpgrade(
                "Final Notice",
                "Selected Upgrade",
                "app_deprecation");

        /**
         * Built once per constant in the constructor below and shared by every caller that reads
         * it.
         */
        public AnalyticsEventInfo eventInfo;

        AppDeprecationEvent(String event, String action, String type) {
            // The constructor parameters are named event, action and type, but they fill the
            // second, third and fourth slots of AnalyticsEventInfo after the fixed "App
            // Deprecation" label.
            this.eventInfo = new AnalyticsEventInfo("App Deprecation", event, action, type);
        }
    }
    // endregion

    // region AnalyticsScreen

    public enum AnalyticsScreen {
        /**
         * The argument order is screen name, group, subgroup, the useInBaseProj flag, then page
         * type. A null subgroup means the screen has a group but no second level.
         */
        AccessGate(
                "Access Gate",
                PageContentGroup.AccessGate.displayName,
                null,
                true,
                PageType.Login.displayName),
        SingleStepRegistration(
                "Single Step Registration",
                PageContentGroup.AccessGate.displayName,
                PageContentGroup.Registration.displayName,
                true,
                PageType.Login.displayName),
        GoogleRegistration(
                "Google + Registration",
                PageContentGroup.AccessGate.displayName,
                PageContentGroup.Registration.displayName,
                true,
                PageType.Login.displayName),
        SignIn(
                "Sign In",
                PageContentGroup.AccessGate.displayName,
                PageContentGroup.LogIn.displayName,
                true,
                PageType.Login.displayName),
        ForgotPassword(
                "Forgot Password",
                PageContentGroup.AccessGate.displayName,
                PageContentGroup.LogIn.displayName,
                true,
                PageType.Login.displayName),
        /**
         * TermsofUse and PrivacyPolicy have no group or subgroup at all, only a login page type.
         */
        TermsofUse(
                "Terms of Use",
                null,
                null,
                true,
                PageType.Login.displayName),
        PrivacyPolicy(
                "Privacy Policy",
                null,
                null,
                true,
                PageType.Login.displayName),
        AtYourService(
                "At Your Service",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        FAQ(
                "FAQ",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        Shipping(
                "Shipping",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        /**
         * ShippingOptions, WhereWeShip, AppTips and TermsOfMemberShip pass false for
         * useInBaseProj, unlike the other AYS screens.
         */
        ShippingOptions(
                "Shipping Options",
                PageContentGroup.AYS.displayName,
                null,
                false,
                PageType.AYS.displayName),
        WhereWeShip(
                "Where We Ship",
                PageContentGroup.AYS.displayName,
                null,
                false,
                PageType.AYS.displayName),
        TheRue365(
                "The Rue 365",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        GuaranteedDelivery(
                "Guaranteed Delivery",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        Returns(
                "Returns",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        GiftReturns(
                "Gift Returns",
                PageContentGroup.AYS.displayName,
                null,
                true,
                PageType.AYS.displayName),
        AppTips(
                "App Tips",
                PageContentGroup.AYS.displayName,
                null,
                false,
                PageType.AYS.displayName),
        TermsOfMemberShip(
                "TermsOfMembership",
                PageContentGroup.AYS.displayName,
                null,
                false,
                PageType.AYS.displayName),

        /**
         * The only SiteSections screen tagged with the Home page type; the sibling sections below
         * use SiteSection.
         */
        BoutiqueAll(
                "Boutique All",
                PageContentGroup.SiteSections.displayName,
                null, true,
                PageType.Home.displayName),
        WomenSection(
                "Women Section",
                PageContentGroup.SiteSections.displayName,
                null,
                true,
                PageType.SiteSection.displayName),
        MenSection(
                "Men Section",
                PageContentGroup.SiteSections.displayName,
                null,
                true,
                PageType.SiteSection.displayName),
        LivingSection(
                "Living Section",
                PageContentGroup.SiteSections.displayName,
                null,
                true,
                PageType.SiteSection.displayName),
        TravelSection(
                "Travel Section",
                PageContentGroup.SiteSections.displayName,
                null,
                true,
                PageType.SiteSection.displayName),
        KidsSection(
                "KidsSection",
                PageContentGroup.SiteSections.displayName,
                null,
                true,
                PageType.SiteSection.displayName),
        TodaysFix(
                "Today's Fix",
                PageContentGroup.SiteSections.displayName,
                null,
                true,
                PageType.SiteSection.displayName),
        /**
         * The constant is WhatsHot, but the screen name sent is "Trending Now", and its
         * useInBaseProj flag is false.
         */
        WhatsHot(
                "Trending Now",
                PageContentGroup.SiteSections.displayName,
                null,
                false,
                PageType.SiteSection.displayName),


        /**
         * Boutique and BoutiqueCollection have a null screen name, so callers must supply the
         * boutique-specific name. The two differ only in page type, boutique versus collection.
         */
        Boutique(
                null,
                PageContentGroup.Boutique.displayName,
                null,
                true,
                PageType.Boutique.displayName),
        BoutiqueCollection(
                null,
                PageContentGroup.Boutique.displayName,
                null,
                true,
                PageType.Collection.displayName),
        /**
         * Shares the Boutique group and boutique page type with Boutique, but carries a fixed
         * screen name.
         */
        FiltersSelected(
                "Filters Selected",
                PageContentGroup.Boutique.displayName,
                null,
                true,
                PageType.Boutique.displayName),

        /**
         * The one category-navigation screen without placeholders. The constants that follow need
         * one, two, or a string plus a page number as format arguments.
         */
        ShopByCategoryMain(
                "Shop By Category Main",
                PageContentGroup.CategoryShopping.displayName,
                null,
                true,
                PageType.CategoryNav.displayName),
        // division as main
        ShopByCategoryDivision(
                "Shop By %s",
                PageContentGroup.CategoryShopping.displayName,
                "%s",
                true,
                PageType.CategoryNav.displayName),
        // department as main
        ShopByCategoryDepartment(
                "Shop By %s: %s",
                PageContentGroup.CategoryShopping.displayName,
                "%s: %s",
                true,
                PageType.CategoryNav.displayName),
        // class plp
        ShopByCategoryClassPLPage(
                "%s Product List: Page %d",
                PageContentGroup.CategoryShopping.displayName,
                "%s: Page %d",
                true,
                PageType.CategoryNav.displayName),
        /**
         * Takes one %s, used in both the name and the subgroup. For example, "Women" gives "Shop
         * By Women Tab" and the subgroup "Women".
         */
        ShopByCategoryTab(
                "Shop By %s Tab",
                PageContentGroup.CategoryShopping.displayName,
                "%s",
                true,
                PageType.CategoryNav.displayName),

        /**
         * The subgroup is PageContentGroup.Brand ("brand"), not a placeholder, so every brand-tab
         * view reports the same subgroup.
         */
        ShopByBrandTab(
                "Shop By Brand Tab",
                PageContentGroup.BrandShopping.displayName,
                PageContentGroup.Brand.displayName,
                true,
                PageType.BrandNav.displayName),
        /**
         * The %s in the name and the subgroup both take the brand name, so "Acme" becomes "Shop By
         * Acme" with subgroup "Acme".
         */
        ShopByBrand(
                "Shop By %s",
                PageContentGroup.BrandShopping.displayName,
                "%s",
                true,
                PageType.BrandNav.displayName),
        /**
         * Uses the same "%s Product List: Page %d" pair as ResultsRendered. Callers pass the list
         * name and then a page number, and %d needs an integer argument.
         */
        ShopByBrandPLPage(
                "%s Product List: Page %d",
                PageContentGroup.BrandShopping.displayName,
                "%s: Page %d",
                true,
                PageType.BrandNav.displayName),

        /**
         * Search result pages are grouped under SearchShopping, while the ShopBySearch screen
         * below uses the PLP group.
         */
        ShopBySearchPLPage(
                "%s Product List: Page %d",
                PageContentGroup.SearchShopping.displayName,
                "%s: Page %d",
                true,
                PageType.Search.displayName),
        /**
         * The name is the fixed "Search", and only the subgroup takes the %s argument.
         */
        ShopBySearch(
                "Search",
                PageContentGroup.PLP.displayName,
                "%s",
                true,
                PageType.Search.displayName),

        /**
         * The three product-detail constants pass four arguments, so they go through the
         * constructor that takes no subgroup. Their screen name is null, for callers to provide.
         */
        ProductDetail(
                null,
                PageContentGroup.ProductDetail.displayName,
                true,
                PageType.Product.displayName),
        /**
         * Differs from ProductDetail only in its group, ProductExperience ("Experience").
         */
        ProductDetailExperience(
                null,
                PageContentGroup.ProductExperience.displayName,
                true,
                PageType.Product.displayName),
        /**
         * Uses the same group and page type as ProductDetail; only the constant identity tells the
         * two apart.
         */
        TodaysFixProductDetail(
                null,
                PageContentGroup.ProductDetail.displayName,
                true,
                PageType.Product.displayName),

        /**
         * Account screens share the MyAccount group and Account page type; the subgroup separates
         * the Info, Addresses and Payments areas.
         */
        MyAccount(
                "My Account",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Info.displayName,
                true,
                PageType.Account.displayName),
        AccountInfo(
                "Account Info",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Info.displayName,
                true,
                PageType.Account.displayName),
        MemberInfo(
                "Member Info",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Info.displayName,
                true,
                PageType.Account.displayName),
        EditMemberInfo(
                "Edit Member Info",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Info.displayName,
                true,
                PageType.Account.displayName),
        ChangePassword(
                "Change Password",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Info.displayName,
                true,
                PageType.Account.displayName),
        ShippingAddress(
                "Shipping Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Addresses.displayName,
                true,
                PageType.Account.displayName),
        AddShippingAddress(
                "Add Shipping Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Addresses.displayName,
                true,
                PageType.Account.displayName),
        EditShippingAddress(
                "Edit Shipping Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Addresses.displayName,
                true,
                PageType.Account.displayName),
        /**
         * The billing-address and credit-card screens, plus EditNotificationPreferences, pass
         * false for useInBaseProj, while the shipping-address screens pass true.
         */
        BillingAddress(
                "Billing Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Addresses.displayName,
                false,
                PageType.Account.displayName),
        AddBillingAddress(
                "Add Billing Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Addresses.displayName,
                false,
                PageType.Account.displayName),
        EditBillingAddress(
                "Edit Billing Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Addresses.displayName,
                false,
                PageType.Account.displayName),
        CreditCards(
                "Credit Cards",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Payments.displayName,
                false,
                PageType.Account.displayName),
        AddCreditCard(
                "Add Credit Card",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Payments.displayName,
                false,
                PageType.Account.displayName),
        /**
         * The screen name is "EditCreditCard", written without spaces, unlike the neighbouring
         * names.
         */
        EditCreditCard(
                "EditCreditCard",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Payments.displayName,
                false,
                PageType.Account.displayName),
        EditNotificationPreferences(
                "Edit Notification Preferences",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.Info.displayName,
                false,
                PageType.Account.displayName),
        /**
         * InviteFriends is the only account screen with a null subgroup.
         */
        InviteFriends(
                "Invite Friends",
                PageContentGroup.MyAccount.displayName,
                null,
                true,
                PageType.Account.displayName),
        /**
         * OrderHistory and OrderHistoryDetail get their own OrderHistory subgroup and page type
         * while staying in the MyAccount group.
         */
        OrderHistory(
                "Order History",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.OrderHistory.displayName,
                true,
                PageType.OrderHistory.displayName),
        OrderHistoryDetail(
                "Order History Detail",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.OrderHistory.displayName,
                true,
                PageType.OrderHistory.displayName),

        /**
         * Checkout screens share the Checkout group with no subgroup; the page type separates
         * cart, checkout and order confirm.
         */
        Cart(
                "Cart",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Cart.displayName),
        Checkout(
                "Checkout",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        /**
         * The only checkout screen tagged with the OrderConfirm page type.
         */
        CheckoutConfirmation(
                "Checkout Confirmation",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.OrderConfirm.displayName),
        CheckoutSelectShipMethod(
                "Checkout - Select Ship Method",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutSelectShipping(
                "Checkout - Select Shipping",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutAddShipping(
                "Checkout - Add Shipping",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutSelectBilling(
                "Checkout - Select Billing",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutAddBilling(
                "Checkout - Add Billing",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutSelectPayment(
                "Checkout - Select Payment",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutAddPayment(
                "Checkout - Add Payment",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        CheckoutMasterpass(
                "Checkout - Masterpass",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),

        // swi
        StillWantItRequest(
                "Still Want It Request",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        /**
         * StillWantItRequest and this confirmation screen sit in the Checkout group, unlike the
         * StillWantItEdit screens that follow.
         */
        StillWantItConfirmation(
                "Still Want It Confirmation",
                PageContentGroup.Checkout.displayName,
                null,
                true,
                PageType.Checkout.displayName),
        /**
         * The group is MyAccount with subgroup SWI, yet the page type is Checkout. All three
         * StillWantItEdit screens share this combination.
         */
        StillWantItEditShipping(
                "Still Want It Edit Shipping Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.StillWantIt.displayName,
                true,
                PageType.Checkout.displayName),
        StillWantItEditBilling(
                "Still Want It Edit Billing Address",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.StillWantIt.displayName,
                true,
                PageType.Checkout.displayName),
        StillWantItEditPayment(
                "Still Want It Edit Payment",
                PageContentGroup.MyAccount.displayName,
                PageContentGroup.StillWantIt.displayName,
                true,
                PageType.Checkout.displayName),

        /**
         * The three app-deprecation screens are identical except for their screen name.
         */
        AppDeprecationWarning(
                "App Deprecation Warning",
                PageContentGroup.AppDeprecation.displayName,
                PageContentGroup.AppDep.displayName,
                true,
                PageType.AppDepreciation.displayName),
        AppDeprecationFinal(
                "App Deprecation Final",
                PageContentGroup.AppDeprecation.displayName,
                PageContentGroup.AppDep.displayName,
                true,
                PageType.AppDepreciation.displayName),
        AppDeprecationGeneralMessage(
                "App Deprecation General Message",
                PageContentGroup.AppDeprecation.displayName,
                PageContentGroup.AppDep.displayName,
                true,
                PageType.AppDepreciation.displayName);

        /**
         * Built once by whichever constructor the constant used. It is public, so callers can read
         * info directly or through getInfo.
         */
        public AnalyticsScreenInfo info;

        /**
         * The four-argument form, chosen only by the three product-detail constants, which forward
         * no subgroup. The value AnalyticsScreenInfo uses for the missing subgroup is set inside
         * that class.
         */
        AnalyticsScreen(String event, String group, boolean useInBaseProj, String pagetype) {
            info = new AnalyticsScreenInfo(event, group, useInBaseProj, pagetype);
        }

        /**
         * The five-argument form used by every other constant; a null subgroup is passed through
         * as given.
         */
        AnalyticsScreen(String event, String group, String subgroup, boolean useInBaseProj, String pagetype) {
            info = new AnalyticsScreenInfo(event, group, subgroup, useInBaseProj, pagetype);
        }

        /**
         * Returns the same AnalyticsScreenInfo instance on every call.
         */
        public AnalyticsScreenInfo getInfo() {
            return info;
        }
    }

    // endregion

    // region AnalyticsCustomDimension

    public enum AnalyticsCustomDimension {
        /**
         * The numbers are custom-dimension slot indices and are not contiguous; 8, 12 and 13 are
         * skipped. Changing a number moves the value to a different slot.
         */
        Gender(6),
        ShippingProgram(7),
        GooglePlus(9),
        UserId(10),
        Age(11),
        PushNotifications(14),
        AppOpenState(15),
        AppOpenReason(16),
        HasCredit(17);

        /**
         * Stored boxed, but every constant passes a literal, so it is never null.
         */
        public Integer index;

        AnalyticsCustomDimension(Integer index) {
            this.index = index;
        }

        /**
         * Unboxes index; with the literals above this always succeeds. For example, UserId returns
         * 10.
         */
        public int getIndex() {
            return index;
        }
    }

    // endregion

    // region AnalyticsAppOpenState

    public enum AnalyticsAppOpenState {
        /**
         * The lower-case strings are what is reported, not the constant names.
         */
        Launched("launched"),
        Resumed("resumed");

        /**
         * This field is separate from Enum.name(). For Launched, getName() returns "launched",
         * while name() returns "Launched".
         */
        public String name;

        AnalyticsAppOpenState(String name) {
            this.name = name;
        }

        /**
         * Returns the lower-case field, not Enum.name().
         */
        public String getName() {
            return name;
        }
    }

    // endregion

    // region AppOpenedAnalyticsEvent

    public enum AppOpenedAnalyticsEvent {
        /**
         * All four open reasons share the type "application_launched"; only the action string
         * differs.
         */
        TappedIcon(
                "tapped icon",
                "application_launched"),
        Url(
                "opened url",
                "application_launched"),
        Notification(
                "opened notification",
                "application_launched"),
        RueEmail(
                "opened rue email",
                "application_launched");

        /**
         * A public, static, non-final intent-extra key shared by all constants. Assigning it at
         * runtime changes what getIntentExtraKey returns everywhere.
         */
        public static String intentExtraKey = "et_push_action";
        public AnalyticsEventInfo eventInfo;

        AppOpenedAnalyticsEvent(String action, String type) {
            // Uses the four-argument AnalyticsEventInfo constructor with the fixed "App Opened"
            // label, the action, null, and the type.
            this.eventInfo = new AnalyticsEventInfo("App Opened", action, null, type);
        }

        /**
         * Reads the action field of the prebuilt eventInfo instead of keeping its own copy.
         */
        public String getAction() {
            return eventInfo.action;
        }

        /**
         * Returns the current value of the static field, which starts as "et_push_action".
         */
        public static String getIntentExtraKey() {
            return intentExtraKey;
        }
    }

    // endregion

    // region RegistrationAnalyticsEvent

    public enum RegistrationAnalyticsEvent {
        /**
         * Every registration constant passes "user_registration" as both category and type.
         */
        SelectedEmail(
                "Selected Email",
                "user_registration",
                "user_registration"),
        SelectedGPlus(
                "Selected G+",
                "user_registration",
                "user_registration"),
        SelectedShowPassword(
                "Selected Show Password",
                "user_registration",
                "user_registration"),
        SuccessfullyRegisteredViaEmail(
                "Successfully Registered via Email",
                "user_registration",
                "user_registration"),
        SuccessfullyRegisteredViaGPlus(
                "Successfully Registered via G+",
                "user_registration",
                "user_registration"),
        Error(
                "Registration Error",
                "user_registration",
                "user_registration");

        public AnalyticsEventInfo eventInfo;

        /**
         * Uses the five-argument AnalyticsEventInfo constructor with the fixed "Registration"
         * label and null in the third slot.
         */
        RegistrationAnalyticsEvent(String action, String category, String type) {
            this.eventInfo = new AnalyticsEventInfo("Registration", action, null, category, type);
        }
    }

    // endregion

    // region SignupMethod

    public enum SignupMethod {
        /**
         * These lower-case names are attached only to the two successful-login constants of
         * LoginAnalyticsEvent.
         */
        Email("email"),
        Google("google");

        public String signUpName;

        SignupMethod(String signUpName) {
            this.signUpName = signUpName;
        }
    }

    // endregion

    // region LoginAnalyticsEvent

    public enum LoginAnalyticsEvent {
        /**
         * Category and type are both "user_login"; the constants differ only in the action string.
         */
        SelectedEmail(
                "Selected Email",
                "user_login",
                "user_login"),
        SelectedGPlus(
                "Selected G+",
                "user_login",
                "user_login"),
        SelectedShowPassword(
                "Selected Show Password",
                "user_login",
                "user_login"),
        SelectedForgotPassword(
                "Selected Forgot Password",
                "user_login",
                "user_login"),
        /**
         * One of only two login constants that carry a SignupMethod; this one carries Email
         * ("email").
         */
        SuccessfullyLoggedViaEmail(
                "Successfully Logged In via Email",
                "user_login",
                "user_login",
                SignupMethod.Email),
        /**
         * Carries SignupMethod.Google, whose signUpName is "google".
         */
        SuccessfullyLoggedViaGPlus(
                "Successfully Logged In via G+",
                "user_login",
                "user_login",
                SignupMethod.Google),
        Error(
                "Log In Error",
                "user_login",
                "user_login");

        /**
         * Built by init from both constructors, so both forms produce the same "Login" info.
         */
        public AnalyticsEventInfo eventInfo;
        /**
         * Null for every constant except the two successful-login ones, so readers must check for
         * null before using signUpName.
         */
        public SignupMethod signupMethod;

        /**
         * Sets signupMethod to null explicitly for the three-argument constants.
         */
        LoginAnalyticsEvent(String action, String category, String type) {
            init(action, category, type);
            this.signupMethod = null;
        }

        /**
         * Used only by the two success constants to attach the method used to log in.
         */
        LoginAnalyticsEvent(String action, String category, String type, SignupMethod signupMethod) {
            init(action, category, type);
            this.signupMethod = signupMethod;
        }

        /**
         * Shared by both constructors, so the "Login" label and the null third slot are defined in
         * one place.
         */
        private void init(String action, String category, String type) {
            this.eventInfo = new AnalyticsEventInfo("Login", action, null, category, type);
        }
    }

    // endregion

    // region AccessGateAnalyticsEvent

    public enum AccessGateAnalyticsEvent {
        /**
         * Both choices share the category "access_gate".
         */
        SelectedLogIn(
                "Selected Log In",
                "access_gate"),
        SelectedRegistration(
                "Selected Registration",
                "access_gate");

        public AnalyticsEventInfo eventInfo;

        /**
         * Uses the four-argument AnalyticsEventInfo constructor: "Access Gate", the action, null,
         * and the category.
         */
        AccessGateAnalyticsEvent(String t_eventname, String category) {
            eventInfo = new AnalyticsEventInfo("Access Gate", t_eventname, null, category);
        }
    }

    // endregion

    // region FirebaseItemCategory

    public enum FirebaseItemCategory {
        /**
         * The localName strings are the reported item categories. Values such as "similar product"
         * contain spaces, while others use underscores.
         */
        Boutique("boutique"),
        Brand("brand"),
        CatNav("catnav"),
        Direct("direct"),
        /**
         * The fallback returned by getCategory when no other case matches; its localName is the
         * empty string.
         */
        Empty(""),
        RecentlyViewed("recently_viewed"),
        Search("search"),
        SimilarProduct("similar product"),
        MembersShopped("members shopped");

        public String localName;

        /**
         * Maps a DiscoveryType onto a category; for example, Category maps to CatNav ("catnav"). A
         * null discoveryType makes the switch throw NullPointerException.
         */
        public static FirebaseItemCategory getCategory(DiscoveryType discoveryType) {
            switch (discoveryType) {
                case Search:
                    return Search;
                case Boutique:
                    return Boutique;
                case Brand:
                    return Brand;
                case Category:
                    return CatNav;
                case SimilarProduct:
                    return SimilarProduct;
                case MembersShopped:
                    return MembersShopped;
                case Direct:
                    return Direct;
                case RecentlyViewed:
                    return RecentlyViewed;
            }
            // Reached for any DiscoveryType constant not listed above, and returns Empty instead
            // of throwing.
            return Empty;
        }

        /**
         * Stores the string reported for this category.
         */
        FirebaseItemCategory(String local) {
            localName = local;
        }
    }

    // endregion

    // region FirebasePaymentType

    public enum FirebasePaymentType {
        /**
         * Unknown ("unknown") is available for payments that match none of the named types.
         */
        Unknown("unknown"),
        CreditCard("credit_card"),
        Masterpass("masterpass"),
        Paypal("paypal"),
        Credit("credit"),
        GooglePay("google_pay");

        public String displayName;

        FirebasePaymentType(String local) {
            displayName = local;
        }
    }

    // endregion

    // region GooglePayAnalyticsEvent

    public enum GooglePayAnalyticsEvent {
        /**
         * The two constants record where the Google Pay purchase started, checkout or the product
         * page; the label is "Android Pay Purchase".
         */
        FromCheckout("Source - Checkout"),
        FromPDP("Source - Product Detail");

        public AnalyticsEventInfo eventInfo;

        GooglePayAnalyticsEvent(String action) {
            // Uses the four-argument AnalyticsEventInfo constructor with the category
            // "purchasing".
            this.eventInfo = new AnalyticsEventInfo("Android Pay Purchase", action, null, "purchasing");
        }
    }

    // endregion

    // region NotifcationsAnalyticsEvent    ---    AtYourServiceAnalyticsEvent    ---    StillWantItAnalyticsEvent

    public enum NotifcationsAnalyticsEvent {
        /**
         * Enable and Disable have no label. The four alert-type constants share the action "Alert
         * Type" and differ only by label, such as "Vibrate on".
         */
        Enable(
                "Enable notifications",
                null,
                "account_management"),
        Disable(
                "Disable notifications",
                null,
                "account_management"),
        VibrateOn(
                "Alert Type",
                "Vibrate on",
                "account_management"),
        VibrateOff(
                "Alert Type",
                "Vibrate off",
                "account_management"),
        SoundOn(
                "Alert Type",
                "Sound on",
                "account_management"),
        SoundOff(
                "Alert Type",
                "Sound off",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        /**
         * The label goes in the third AnalyticsEventInfo slot, which most other enums here leave
         * null.
         */
        NotifcationsAnalyticsEvent(String action, String label, String category) {
            this.eventInfo = new AnalyticsEventInfo("Notifications", action, label, category);
        }
    }

    /**
     * The two contact choices share the "At Your Service" label and the category
     * "account_management".
     */
    public enum AtYourServiceAnalyticsEvent {
        Call(
                "Call",
                "account_management"),
        Email(
                "Email",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        AtYourServiceAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("At Your Service", action, null, category);
        }
    }

    /**
     * Both constants share the "SWI Purchases" label and the category "purchasing".
     */
    public enum StillWantItAnalyticsEvent {
        Selected(
                "Selected SWI from Product Detail",
                "purchasing"),
        Purchased(
                "Purchased SWI",
                "purchasing");

        public AnalyticsEventInfo eventInfo;

        StillWantItAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("SWI Purchases", action, null, category);
        }
    }

    // endregion

    // region ---    CheckoutAnalyticsEvent    ---    PanalNavigationAnalyticsEvent
    public enum CheckoutAnalyticsEvent {
        /**
         * Each constant differs only in its action string; all share the "Checkout" label and the
         * category "purchasing".
         */
        PaymentMethodUsed("Payment Method Used", "purchasing"),
        CreditApplied("Credit Applied", "purchasing"),
        ShippingMethodUsed("Shipping Method Used", "purchasing");

        public AnalyticsEventInfo eventInfo;

        CheckoutAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Checkout", action, null, category);
        }
    }

    /**
     * Covers adding, saving and scanning payment methods under the "Payment" label.
     */
    public enum PaymentAnalyticsEvent {
        MethodAdded(
                "Payment Method Added",
                "account_management"),
        MethodSaved(
                "Payment Method Saved",
                "account_management"),
        SelectedScanCreditCard(
                "Selected Scan Credit Card",
                "account_management"),
        CreditCardScanned(
                "Credit Card Scanned",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        PaymentAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Payment", action, null, category);
        }
    }

    /**
     * Unlike most enums here, the category and type differ per constant: "cart_add" for ItemAdded
     * and "cart_remove" for ItemRemoved.
     */
    public enum CartAnalyticsEvent {
        ItemAdded(
                "Add to Bag",
                "cart_add",
                "cart_add"),
        ItemRemoved(
                "Remove from bag",
                "cart_remove",
                "cart_remove");

        public AnalyticsEventInfo eventInfo;

        CartAnalyticsEvent(String action, String category, String type) {
            // Uses the five-argument AnalyticsEventInfo constructor with null as the third
            // argument.
            this.eventInfo = new AnalyticsEventInfo("Cart", action, null, category, type);
        }
    }

    /**
     * Uses the same "Social" label and "browse" category as SocialAnalyticsEvent below, so the two
     * enums' events differ only by action.
     */
    public enum SocialAnalyticsShareEvent {
        ProductDetailShareEvent(
                "Selected Share Product",
                "browse"),
        InviteShareEvent(
                "Invited Member",
                "browse");

        public AnalyticsEventInfo eventInfo;

        SocialAnalyticsShareEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Social", action, null, category);
        }
    }

    /**
     * Opening, closing and picking an item in the navigation panel share the "Android Panel Nav"
     * label.
     */
    public enum PanalNavigationAnalyticsEvent {
        Opened(
                "Panel Opened",
                "browse"),
        Closed(
                "Panel Closed",
                "browse"),
        ItemSelection(
                "Navigation Item Selection",
                "browse");
        public AnalyticsEventInfo eventInfo;

        PanalNavigationAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Android Panel Nav", action, null, category);
        }
    }

    // endregion

    // region ---    SocialAnalyticsEvent

    public enum SocialAnalyticsEvent {
        /**
         * The named channels have fixed actions, and the Other constants take a %s channel name.
         */
        SelectedEmailInvite(
                "Selected Email Invite",
                "browse"),
        SelectedSMSInvite(
                "Selected SMS invite",
                "browse"),
        SelectedTwitterInvite(
                "Selected Twitter invite",
                "browse"),
        SelectedGooglePlusInvite(
                "Selected G+ invite",
                "browse"),
        /**
         * The %s takes the channel name; for example, "Copy Link" gives "Selected Copy Link
         * invite".
         */
        SelectedOtherInvite(
                "Selected %s invite",
                "browse"),
        SentEmailInvite(
                "Sent Email Invite",
                "browse"),
        SentSMSInvite(
                "Sent SMS Invite",
                "browse"),
        SentTwitterInvite(
                "Sent Twitter Invite",
                "browse"),
        SentGooglePlusInvite(
                "Sent G+ Invite",
                "browse"),
        /**
         * The Sent counterpart of SelectedOtherInvite; "Copy Link" gives "Sent Copy Link Invite".
         */
        SentOtherInvite(
                "Sent %s Invite",
                "browse");

        public AnalyticsEventInfo eventInfo;

        SocialAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Social", action, null, category);
        }
    }
    // endregion

    // region ---    ChangePasswordAnalyticsEvent    ---    EditMyInfoAnalyticsEvent    ---    ShopByBoutiqueAnalyticsEvent

    public enum ChangePasswordAnalyticsEvent {
        /**
         * Each constant pairs the "Change Password" label with its own action, all with the
         * category "account_management".
         */
        Succeeded(
                "Changed password",
                "account_management"),
        SelectedShowPassword(
                "Selected Show Password",
                "account_management"),
        Error(
                "Error message",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        ChangePasswordAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Change Password", action, null, category);
        }
    }

    /**
     * Success and error actions share the "Edit My Info" label.
     */
    public enum EditMyInfoAnalyticsEvent {
        Saved(
                "Saved information",
                "account_management"),
        Error(
                "Error message",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        EditMyInfoAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Edit My Info", action, null, category);
        }
    }

    /**
     * Result counts are reported only as present or absent: "Results Returned" or "No Results
     * Returned".
     */
    public enum ShopByBoutiqueAnalyticsEvent {
        NoResultsReturned(
                "No Results Returned",
                "browse"),
        ResultsReturned(
                "Results Returned",
                "browse");

        public AnalyticsEventInfo eventInfo;

        ShopByBoutiqueAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Boutique", action, null, category);
        }
    }

    // endregion

    // region ---    OrderHistoryAnalyticsEvent    ---    OrderDetailsAnalyticsEvent    ---    ShopByCategoryAnalyticsEvent

    public enum OrderHistoryAnalyticsEvent {
        /**
         * All three actions share the "Order History" label; OrderDetailsAnalyticsEvent below
         * repeats two of the same action strings under its own label.
         */
        SelectedOrderPeriodFilter(
                "Selected order period filter",
                "account_management"),
        EmailedConcierge(
                "Emailed concierge",
                "account_management"),
        CalledConcierge(
                "Called concierge",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        OrderHistoryAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Order History", action, null, category);
        }
    }

    /**
     * Shares the concierge action strings with OrderHistoryAnalyticsEvent; only the "Order
     * Details" label tells them apart.
     */
    public enum OrderDetailsAnalyticsEvent {
        TrackedPackage(
                "Tracked Package",
                "account_management"),
        EmailedConcierge(
                "Emailed concierge",
                "account_management"),
        CalledConcierge(
                "Called concierge",
                "account_management");

        public AnalyticsEventInfo eventInfo;

        OrderDetailsAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Order Details", action, null, category);
        }
    }

    /**
     * Same actions as ShopByBoutiqueAnalyticsEvent, but under the "Shop By Category" label.
     */
    public enum ShopByCategoryAnalyticsEvent {
        NoResultsReturned(
                "No Results Returned",
                "browse"),
        ResultsReturned(
                "Results Returned",
                "browse");

        public AnalyticsEventInfo eventInfo;

        ShopByCategoryAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Shop By Category", action, null, category);
        }
    }

    // endregion

    // region ---    SortingOptionsSelectedAnalyticsEvent

    public enum SortingOptionsSelectedAnalyticsEvent {
        /**
         * The action names the chosen sort order; all three share the category "browse".
         */
        PriceAscending(
                "Price ascending",
                "browse"),
        PriceDescending(
                "Price descending",
                "browse"),
        BestSelling(
                "Best selling",
                "browse");

        public AnalyticsEventInfo eventInfo;

        SortingOptionsSelectedAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Sorting Option Selected", action, null, category);
        }
    }

    // endregion

    // region ---    FilterSelectionsAnalyticsEvent

    public enum FilterSelectionsAnalyticsEvent {
        Size(
                "Size",
                "browse"),
        Brand(
                "Brand",
                "browse"),
        Category(
                "Category",
                "browse"),
        Color(
                "Color",
                "browse"),
        Combos(
                "Combos",
                "browse"),
        /**
         * Price is the only filter whose category is "price" instead of "browse".
         */
        Price(
                "Price",
                "price"),
        BrandSearch(
                "BrandSearch",
                "browse");

        public AnalyticsEventInfo eventInfo;

        FilterSelectionsAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Filter Selections", action, null, category);
        }
    }

    // endregion

    // region ---    ReauthenticationAnalyticsEvent

    public enum ReauthenticationAnalyticsEvent {
        /**
         * All three outcomes share the category "re_authentication".
         */
        Successful(
                "Successful",
                "re_authentication"),
        FailedEmail(
                "Failed Email",
                "re_authentication"),
        FailedGPlus(
                "Failed G+",
                "re_authentication");

        public AnalyticsEventInfo eventInfo;

        ReauthenticationAnalyticsEvent(String action, String category) {
            this.eventInfo = new AnalyticsEventInfo("Re-authentication", action, null, category);
        }
    }

    // endregion

    // region ---    Build Analytics Prop

    public static HashMap<String, Object> buildEmptyCheckoutProperties() {
        // Returns a new mutable map on each call, so callers can add their own keys without
        // affecting other callers.
        HashMap<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    /**
     * Returns an empty map for a null cart; otherwise the map holds at most the single order_id
     * entry.
     */
    public static HashMap<String, Object> buildCheckoutPropertiesWithOrderId(LocalCart cart) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        if (cart == null) {
            return map;
        }

        // TextUtils.isEmpty is true for both null and "", so order_id is left out in both cases
        // rather than stored empty.
        if (!TextUtils.isEmpty(cart.getOrderId())) {
            map.put("order_id", cart.getOrderId());
        }

        return map;
    }

    /**
     * Flattens every item of every shipment into index-aligned arrays and adds order totals. A
     * null offer or null shipments list gives an empty map.
     */
    public static HashMap<String, Object> buildCheckoutPropertiesWithExtras(Offer offer) {
        HashMap<String, Object> map = new HashMap<>();

        if (offer != null && offer.getShipments() != null) {
            List<String> sku = new ArrayList<>();
            List<String> productId = new ArrayList<>();
            List<String> productName = new ArrayList<>();
            List<String> productQuantity = new ArrayList<>();
            List<String> productUnitPrice = new ArrayList<>();
            List<String> shippingMethods = new ArrayList<>();

            // The five item lists are filled together, so position i in each refers to the same
            // item. For example, shipments with 2 and 1 items produce arrays of length 3.
            for (Shipment shipment : offer.getShipments()) {
                // Each shipment's getItems() result is iterated directly, so every shipment must
                // return a non-null item list.
                for (ShipmentItem item : shipment.getItems()) {
                    sku.add(item.getSkuBusinessId());
                    productId.add(item.getProductBusinessId());
                    productName.add(item.getName());
                    // Quantity is stored as text here, while buildCartProperties keeps it as an
                    // Integer.
                    productQuantity.add(String.valueOf(item.getQuantity()));
                    productUnitPrice.add(item.getOriginalPrice().toDollarAmountAsString());
                }
            }

            // A separate pass that collects one name per shipment with a selected method.
            // Shipments without one are skipped, so order_shipping can be shorter than the number
            // of shipments.
            for (int i = 0; i < offer.getShipments().size(); i++) {
                ShippingMethod method = offer.getShipments().get(i).getSelectedShippingMethod();

                if (method != null) {
                    shippingMethods.add(method.getName());
                }
            }

            // List.toArray() returns Object[], so these values are Object arrays whose elements
            // are the strings.
            map.put("product_sku", sku.toArray());
            map.put("product_id", productId.toArray());
            map.put("product_name", productName.toArray());
            map.put("product_quantity", productQuantity.toArray());
            map.put("product_unit_price", productUnitPrice.toArray());
            // The four money totals come from the offer and are formatted the same way as the item
            // prices.
            map.put("order_subtotal", offer.getSubtotal().toDollarAmountAsString());
            map.put("order_tax", offer.getTax().toDollarAmountAsString());
            map.put("order_shipping", shippingMethods.toArray());
            map.put("order_total", offer.getTotal().toDollarAmountAsString());
            map.put("order_credit", offer.getCredit().toDollarAmountAsString());
            // Currency comes from a shared constant, not from the offer.
            map.put("order_currency", StringConstants.ORDER_CURRENCY_NAME);
        }
        return map;
    }

    /**
     * Builds the same key set as buildCheckoutPropertiesWithExtras, minus tax, shipping and
     * credit, from a Cart. A null cart or null items list gives an empty map.
     */
    public static HashMap<String, Object> buildInternationalCartProperties(Cart cart, String orderId) {
        HashMap<String, Object> map = new HashMap<>();

        if (cart != null && cart.items != null) {
            List<String> sku = new ArrayList<>();
            List<String> productId = new ArrayList<>();
            List<String> productName = new ArrayList<>();
            List<String> productQuantity = new ArrayList<>();
            List<String> productUnitPrice = new ArrayList<>();

            // The lists grow together, one entry per cart item, so indices line up across every
            // product_ array.
            for (CartItem item : cart.items) {
                sku.add(item.skuBusinessId);
                productId.add(item.productBusinessId);
                productName.add(item.name);
                productQuantity.add(String.valueOf(item.quantity));
                // The unit price uses originalPrice, as in the offer-based builder.
                productUnitPrice.add(item.originalPrice.toDollarAmountAsString());
            }

            map.put("product_sku", sku.toArray());
            map.put("product_id", productId.toArray());
            map.put("product_name", productName.toArray());
            map.put("product_quantity", productQuantity.toArray());
            map.put("product_unit_price", productUnitPrice.toArray());
            // order_subtotal and order_total both take the result of the same
            // internationalDomesticCurrencySubtotal call, made twice, so they always match.
            map.put("order_subtotal", InternationalSubmittedOrderKt.internationalDomesticCurrencySubtotal(cart).toDollarAmountAsString());
            map.put("order_total", InternationalSubmittedOrderKt.internationalDomesticCurrencySubtotal(cart).toDollarAmountAsString());
            map.put("order_currency", StringConstants.ORDER_CURRENCY_NAME);
            // Added only inside the guard, and stored even when orderId is null, since HashMap
            // accepts null values.
            map.put("order_id", orderId);
        }
        return map;
    }

    /**
     * Builds the cart_-prefixed purchase keys from a Cart. Only a null cart is checked before
     * iterating, so a non-null cart must have a non-null items list.
     */
    public static HashMap<String, Object> buildInternationalCartPropertiesForPurchaseEvent(Cart cart) {
        HashMap<String, Object> map = new HashMap<>();

        List<String> sku = new ArrayList<>();
        List<String> productId = new ArrayList<>();
        List<String> productName = new ArrayList<>();
        List<String> productListPrice = new ArrayList<>();
        // Quantities are kept as Integer, not String, so getCartItemTotalQuantity can add them up.
        List<Integer> productQuantity = new ArrayList<>();
        List<String> productUnitPrice = new ArrayList<>();

        if (cart != null) {
            for (CartItem item : cart.items) {
                sku.add(item.skuBusinessId);
                productId.add(item.productBusinessId);
                productName.add(item.name);
                // List price and unit price are both taken from originalPrice, so the two arrays
                // hold the same values.
                productListPrice.add(item.originalPrice.toDollarAmountAsString());
                productQuantity.add(item.quantity);
                productUnitPrice.add(item.originalPrice.toDollarAmountAsString());
            }

            map.put("cart_product_sku", sku.toArray());
            map.put("cart_product_id", productId.toArray());
            map.put("cart_product_name", productName.toArray());
            map.put("cart_product_list_price", productListPrice.toArray());
            // Holds Integer elements, unlike the string quantities in the product_ maps built
            // above.
            map.put("cart_product_quantity", productQuantity.toArray());
            map.put("cart_product_unit_price", productUnitPrice.toArray());

            // Sums the collected quantities; items with quantities 2, 1 and 3 give "6".
            map.put("cart_total_items", getCartItemTotalQuantity(productQuantity));
            // The cart value comes from the same international subtotal helper used by
            // buildInternationalCartProperties.
            map.put("cart_total_value", InternationalSubmittedOrderKt.internationalDomesticCurrencySubtotal(cart).toDollarAmountAsString());
        }
        return map;
    }

    /**
     * Returns an empty map for a null product. Otherwise id, name and brand are wrapped in
     * one-element arrays, matching the array shape of the multi-item maps.
     */
    public static HashMap<String, Object> buildProductDetailProperties(RGGProduct product, Object boutique_name) {
        HashMap<String, Object> map = new HashMap<>();

        if (product != null) {
            map.put("product_id", new String[]{product.getBusinessId()});
            map.put("product_name", new String[]{product.getName()});
            // A null or empty brand is stored as "", so the array never holds null for the brand.
            map.put("product_brand", new String[]{TextUtils.isEmpty(product.getBrand()) ? "" : product.getBrand()});
            // Unlike the three keys above, boutique_id is stored as a plain value, not in an
            // array.
            map.put("boutique_id", product.getBoutiqueBusinessId());
        }
        return map;
    }

    /**
     * Returns scalar strings under cart_ keys instead of arrays. The product must not be null, and
     * when selectedSku is null it must have at least one SKU, because get(0) is used.
     */
    public static HashMap<String, Object> buildCartProperty(RGGProduct product, Sku selectedSku, int qty) {
        HashMap<String, Object> map = new HashMap<>();
        String sku = "";
        if (selectedSku != null) {
            sku = selectedSku.getSkuBusinessId();
        } else {
            // Falls back to the product's first SKU when none was chosen.
            sku = product.getSkus().get(0).getSkuBusinessId();
        }
        String productId = product.getBusinessId();
        String productName = product.getName();
        String cardProdQty = String.valueOf(qty);
        String cardUnitPrice;
        // Unit price is the maximum of the list-price range, and list price is the maximum of the
        // MSRP range. A product with a price range therefore reports its highest value.
        cardUnitPrice = product.getListPrice().getMax().toDollarAmountAsString();

        String cardProdListPrice;
        cardProdListPrice = product.getMsrp().getMax().toDollarAmountAsString();

        map.put("cart_product_sku", sku);
        map.put("cart_product_id", productId);
        map.put("cart_product_name", productName);
        map.put("cart_product_quantity", cardProdQty);
        map.put("cart_product_unit_price", cardUnitPrice);
        map.put("cart_product_list_price", cardProdListPrice);

        return map;
    }

    /**
     * Describes a card in a single-column list: rows and size both equal size, and column is
     * always "1". For index 4 and size 20, list_rows is "20", card_ordinal and card_row are both
     * "4", and card_col is "1".
     */
    public static HashMap<String, Object> buildListProperty(int index, int size, String plpName, boolean isTodaysFix) {
        HashMap<String, Object> map = new HashMap<>();

        String card_type = "big";
        // "todays-fix" replaces the default "big" card type only when isTodaysFix is true.
        if (isTodaysFix) {
            card_type = "todays-fix";
        }

        String list_sort = "default";
        String list_rows = String.valueOf(size);
        String list_size = String.valueOf(size);
        String list_cols = "1";
        String card_ordinal = String.valueOf(index);
        String card_row = String.valueOf(index);
        String card_col = "1";

        map.put("list_name", plpName);
        map.put("list_rows", list_rows);
        map.put("list_cols", list_cols);
        map.put("list_size", list_size);
        map.put("list_sort", list_sort);

        map.put("card_type", card_type);
        map.put("card_ordinal", card_ordinal);
        map.put("card_row", card_row);
        map.put("card_col", card_col);

        return map;
    }

    /**
     * Gives an empty map when either product or selectedSku is null. Otherwise each field is a
     * one-element String array under product_ keys.
     */
    public static HashMap<String, Object> buildCartRemoveProperty(RGGProduct product, Sku selectedSku, int qty) {
        HashMap<String, Object> map = new HashMap<>();
        if (product == null || selectedSku == null) {
            return map;
        }
        String[] sku = new String[]{selectedSku.getSkuBusinessId()};
        String[] productId = new String[]{product.getBusinessId()};
        String[] productName = new String[]{product.getName()};
        String[] productQuantity = new String[]{String.valueOf(qty)};
        // Prices are taken the same way as in buildCartProperty: the maximum of the list-price and
        // MSRP ranges.
        String[] productUnitPrice = new String[]{product.getListPrice().getMax().toDollarAmountAsString()};
        String[] productListPrice = new String[]{product.getMsrp().getMax().toDollarAmountAsString()};

        map.put("product_sku", sku);
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("product_quantity", productQuantity);
        map.put("product_unit_price", productUnitPrice);
        map.put("product_list_price", productListPrice);

        return map;
    }

    /**
     * Same keys as the product-based overload, built from a ShipmentItem; a null item gives an
     * empty map.
     */
    public static HashMap<String, Object> buildCartRemoveProperty(ShipmentItem item, int qty) {
        HashMap<String, Object> map = new HashMap<>();
        if (item == null) {
            return map;
        }
        String[] sku = new String[]{item.getSkuBusinessId()};
        String[] productId = new String[]{item.getProductBusinessId()};
        String[] productName = new String[]{item.getName()};
        String[] productQuantity = new String[]{String.valueOf(qty)};
        String[] productUnitPrice = new String[]{item.getOriginalPrice().toDollarAmountAsString()};
        // A ShipmentItem supplies only originalPrice here, so unit and list price get the same
        // value.
        String[] productListPrice = new String[]{item.getOriginalPrice().toDollarAmountAsString()};

        map.put("product_sku", sku);
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("product_quantity", productQuantity);
        map.put("product_unit_price", productUnitPrice);
        map.put("product_list_price", productListPrice);

        return map;
    }

    /**
     * Flattens all shipment items of an offer into cart_ arrays plus totals. The shipments list is
     * iterated without a null check, so a non-null offer must supply one.
     */
    public static HashMap<String, Object> buildCartProperties(Offer offer) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> sku = new ArrayList<>();
        List<String> productId = new ArrayList<>();
        List<String> productName = new ArrayList<>();
        List<String> productListPrice = new ArrayList<>();
        List<Integer> productQuantity = new ArrayList<>();
        List<String> productUnitPrice = new ArrayList<>();

        // For a null offer, the lists stay empty and no keys are added, so an empty map is
        // returned.
        if (offer != null) {
            for (Shipment shipment : offer.getShipments()) {
                for (ShipmentItem item : shipment.getItems()) {
                    sku.add(item.getSkuBusinessId());
                    productId.add(item.getProductBusinessId());
                    productName.add(item.getName());
                    productListPrice.add(item.getOriginalPrice().toDollarAmountAsString());
                    productQuantity.add(item.getQuantity());
                    productUnitPrice.add(item.getOriginalPrice().toDollarAmountAsString());
                }
            }
            map.put("cart_product_sku", sku.toArray());
            map.put("cart_product_id", productId.toArray());
            map.put("cart_product_name", productName.toArray());
            map.put("cart_product_list_price", productListPrice.toArray());
            // Holds Integer elements, which getCartItemTotalQuantity sums for cart_total_items.
            map.put("cart_product_quantity", productQuantity.toArray());
            map.put("cart_product_unit_price", productUnitPrice.toArray());

            map.put("cart_total_items", getCartItemTotalQuantity(productQuantity));
            // The cart value is the offer's subtotal, not its total, so tax and shipping are left
            // out.
            map.put("cart_total_value", offer.getSubtotal().toDollarAmountAsString());
        }

        return map;
    }

    /**
     * Adds order_id to the map from the single-argument overload. For a null offer the result
     * holds only order_id, and a null order_id is stored as null.
     */
    public static HashMap<String, Object> buildCartProperties(Offer offer, Long order_id) {
        HashMap<String, Object> map = buildCartProperties(offer);

        map.put("order_id", order_id);

        return map;
    }

    /**
     * Adds the quantities as int and returns the sum as a decimal string. An empty list gives "0",
     * and a null element throws NullPointerException when unboxed.
     */
    private static String getCartItemTotalQuantity(List<Integer> productQuantity) {
        int total = 0;
        for (Integer integer : productQuantity) {
            total = total + integer;
        }
        return Integer.toString(total);
    }
    // endregion

}
