/*
 * Holds remote feature switches that Gson fills from a JSON object, with each boolean bound to its
 * server key by @SerializedName. Many switches come in pairs whose keys differ only in a final
 * per-app segment, so each variant has its own field. A key missing from the JSON leaves its field
 * at the initializer value. That value is false for every switch except the checkout-message
 * switch, which starts true.
 */
package com.lanvolix.ruelala.data.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * The warning about narrowing visibility is suppressed because every field stays public for direct
 * field access.
 */
@SuppressWarnings("WeakerAccess")
public class Switches {

    @SerializedName("pdp-refresh__v1__android__rue")
    public boolean pdpUxRefreshRue;

    @SerializedName("pdp-refresh__v1__android__gilt")
    public boolean pdpUxRefreshGilt;

    @SerializedName("esw_enabled__android__rue")
    public boolean eswRueEnabled;

    @SerializedName("esw_enabled__android__gilt")
    public boolean eswGiltEnabled;

    @SerializedName("enable_braintree_paypal")
    public boolean paypalEnabled;

    @SerializedName("enable_braintree_paypal_gilt")
    public boolean giltPaypalEnabled;

    @SerializedName("enable_androidpay")
    public boolean enableGooglePay;

    /**
     * A key ending in __all backs one field shared by both app variants, not a pair of fields.
     */
    @SerializedName("riskified__android__all")
    public boolean riskifiedEnabled;

    @SerializedName("365-shipping-upsell-checkout__v1__android__rue")
    public boolean shippingUpsellRue;

    @SerializedName("365-shipping-upsell-checkout__v1__android__gilt")
    public boolean shippingUpsellGilt;

    @SerializedName("members-shopped__v1__android__rue")
    public boolean memberShoppedRue;

    @SerializedName("members-shopped__v1__android__gilt")
    public boolean memberShoppedGilt;

    @SerializedName("door-urgency-timer__v1__android__rue")
    public boolean doorUrgencyTimersRue;

    @SerializedName("door-urgency-timer__v1__android__gilt")
    public boolean doorUrgencyTimersGilt;

    /**
     * This v1 carousel key has a single variant. The v2 carousel keys further down are separate
     * fields, so each version is switched independently.
     */
    @SerializedName("boutique-product-carousel__v1__apps__rue")
    public boolean productCarouselEnabledRue;

    @SerializedName("enable_gilt_borderfree_mobile_app")
    public boolean borderfreeEnabledGilt;

    @SerializedName("enable_rue_borderfree_mobile_app")
    public boolean borderfreeEnabledRue;

    @SerializedName("guaranteed_delivery")
    public boolean guaranteedDelivery;

    @SerializedName("masterpass_switch")
    public boolean masterpassSwitch;

    @SerializedName("storytelling__v1__android__rue")
    public boolean storytellingEnabledRue;

    @SerializedName("storytelling__v1__android__gilt")
    public boolean storytellingEnabledGilt;

    @SerializedName("personalized-boutique-sort__all__gilt")
    public boolean personalizedSiteSortGilt;

    @SerializedName("product-upsell-atc__v1__android__rue")
    public boolean productUpsellEnabledRue;

    @SerializedName("product-upsell-atc__v1__android__gilt")
    public boolean productUpsellEnabledGilt;

    @SerializedName("boutique-product-carousel__v2__android__rue")
    public boolean productCarouselV2EnabledRue;

    @SerializedName("boutique-product-carousel__v2__android__gilt")
    public boolean productCarouselV2EnabledGilt;

    /**
     * The field name does not echo the key text, so search by the key string when matching a
     * server switch to its field.
     */
    @SerializedName("1199-shipping__v1__android")
    public boolean loyaltyShippingUpdateEnabled;

    // DO NOT CHANGE THIS VALUE UNLESS TOLD TO!
    @SerializedName("afterpay-checkout-message__v1__all__android")
    public boolean afterpayCheckoutMessage = true;

    /**
     * This switch is separate from the checkout-message switch above it. That one defaults to
     * true, while this one defaults to false when the key is absent.
     */
    @SerializedName("afterpay__v1__android__all")
    public boolean afterpayEnabled;

    @SerializedName("address-autocomplete__android__all")
    public boolean addressAutocompleteEnabled;

    /**
     * The explicit false equals the Java default and is the value kept when the key is missing.
     */
    @SerializedName("truefit__v1__android__rue")
    public boolean truefitEnabledRue = false;

    @SerializedName("brand-nav__v1__android__rue")
    public boolean brandsTabEnabledRue = false;

    @SerializedName("brand-nav__v1__android__gilt")
    public boolean brandsTabEnabledGilt = false;

    @SerializedName("enable_tealium")
    public boolean enableTealium = false;

    @SerializedName("enable-gifs-bm__android__all")
    public boolean gifsBMEnabled = false;
}
