/*
 * Keeps app-wide state for the current session. That state covers the site's navigation sections
 * and boutiques, feature switch flags copied from a switches response, the product the user has
 * chosen, the chosen sort key, and a short-lived product cache. The sections are replaced whole by
 * update(List), and lookups by index or boutique id search them. update(GetSwitchesResponse,
 * boolean) copies the flags and sets the updated marker that isUpdated reports.
 */
package com.lanvolix.ruelala.data.store;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.common.base.Ticker;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.lornelio.ruelala.core.util.Logger;
import com.lanvolix.ruelala.data.cache.ProductListFilterCache;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.model.settings.DeprecationMessage;
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Store {
    private String guaranteedDeliveryBannerUrl = "https://www.shop.example/images/content/guaranteed_for_holiday/GD_main-ipad2x.png";
    /**
     * Public flags hold their initial values until update is called with a non-null switches
     * response.
     */
    public boolean borderfreeEnabledGilt = false;
    public boolean borderfreeEnabledRue = false;
    public boolean autocompleteEnabled;

    private List<NavigationSection> siteSections;
    public ProductListFilterCache productListFilterCache;
    public boolean guaranteedDeliveryEnabled;
    public boolean paypalEnabled;
    public boolean truefitEnabled;
    public boolean tealiumEnabled;
    public boolean riskifiedEnabled;
    public boolean masterpassEnabled;
    public boolean afterpayEnabled;
    public boolean afterpayCheckoutMessage;
    public boolean siteSortGilt;
    public boolean eswEnabledRue = false;
    public boolean eswEnabledGilt = false;
    public boolean gifsBMEnabled;
    public boolean pdpUxRefreshRue = false;
    public boolean pdpUxRefreshGilt = false;
    public boolean targetedCookiesAllowed = true;
    public boolean memberShoppedRue;
    public boolean memberShopepdGilt;
    public boolean brandsTabEnabled;
    public boolean loyaltyShippingUpdateEnabled = false;
    private RGGProduct selectedProduct;

    private String selectedSortOptionKey;

    public List<DeprecationMessage> messages;

    private Cache<String, RGGProduct> productCache;
    public boolean shippingUpsellRue;
    public boolean shippingUpsellGilt;
    public boolean storytellingRue;
    private boolean updated ;
    public boolean plpUxRefreshRue;
    public boolean plpUxRefreshGilt;
    public boolean storytellingGilt;
    public boolean productUpsellGilt;
    public boolean productCarouselEnabledRue;
    public boolean productCarouselEnabledGilt;
    public boolean urgencyTimerRue;
    public boolean urgencyTimerGilt;
    public boolean productUpsellRue;

    public Store() {
    }

    /**
     * Replaces the sections reference with the given list without copying it; the lookups below
     * read it directly.
     */
    public void update(List<NavigationSection> siteSections) {
        this.siteSections = siteSections;
    }

    /**
     * Does nothing for a null response, so the flags and the updated marker keep their previous
     * values. Otherwise response.data is read for every flag and must be non-null.
     */
    public void update(GetSwitchesResponse switchesResponse, boolean isRue) {
        if (switchesResponse != null) {
            // Only the payment flag and brandsTabEnabled are chosen by isRue. The other flags are
            // copied as paired Rue and Gilt fields, apart from truefitEnabled, which always takes
            // the Rue value.
            paypalEnabled = isRue ? switchesResponse.data.paypalEnabled : switchesResponse.data.giltPaypalEnabled;
            tealiumEnabled = switchesResponse.data.enableTealium;
            guaranteedDeliveryEnabled = switchesResponse.data.guaranteedDelivery;
            masterpassEnabled = switchesResponse.data.masterpassSwitch;
            messages = switchesResponse.deprecationMessages;
            borderfreeEnabledGilt = switchesResponse.data.borderfreeEnabledGilt;
            borderfreeEnabledRue = switchesResponse.data.borderfreeEnabledRue;
            productUpsellRue = switchesResponse.data.productUpsellEnabledRue;
            productUpsellGilt = switchesResponse.data.productUpsellEnabledGilt;
            truefitEnabled = switchesResponse.data.truefitEnabledRue;
            shippingUpsellRue = switchesResponse.data.shippingUpsellRue;
            shippingUpsellGilt = switchesResponse.data.shippingUpsellGilt;
            storytellingRue = switchesResponse.data.storytellingEnabledRue;
            storytellingGilt = switchesResponse.data.storytellingEnabledGilt;
            productCarouselEnabledRue = switchesResponse.data.productCarouselV2EnabledRue;
            productCarouselEnabledGilt = switchesResponse.data.productCarouselV2EnabledGilt;
            riskifiedEnabled = switchesResponse.data.riskifiedEnabled;
            afterpayEnabled = switchesResponse.data.afterpayEnabled;
            afterpayCheckoutMessage = switchesResponse.data.afterpayCheckoutMessage;
            autocompleteEnabled = switchesResponse.data.addressAutocompleteEnabled;
            siteSortGilt = switchesResponse.data.personalizedSiteSortGilt;
            urgencyTimerRue = switchesResponse.data.doorUrgencyTimersRue;
            urgencyTimerGilt = switchesResponse.data.doorUrgencyTimersGilt;
            memberShoppedRue = switchesResponse.data.memberShoppedRue;
            memberShopepdGilt = switchesResponse.data.memberShoppedGilt;
            pdpUxRefreshRue = switchesResponse.data.pdpUxRefreshRue;
            pdpUxRefreshGilt = switchesResponse.data.pdpUxRefreshGilt;
            if (isRue) {
                brandsTabEnabled = switchesResponse.data.brandsTabEnabledRue;
            } else {
                brandsTabEnabled = switchesResponse.data.brandsTabEnabledGilt;
            }
            gifsBMEnabled = switchesResponse.data.gifsBMEnabled;
            eswEnabledGilt = switchesResponse.data.eswGiltEnabled;
            eswEnabledRue = switchesResponse.data.eswRueEnabled;
            loyaltyShippingUpdateEnabled = switchesResponse.data.loyaltyShippingUpdateEnabled;

            // When both options are on for a site, the esw flag wins: esw true with borderfree
            // true leaves borderfree false, while esw false leaves borderfree as the response gave
            // it.
            if (eswEnabledRue && borderfreeEnabledRue) {
                borderfreeEnabledRue = false;
            }

            if (eswEnabledGilt && borderfreeEnabledGilt) {
                borderfreeEnabledGilt = false;
            }

            // Set only after every flag is copied, so isUpdated is true only once a full non-null
            // response has been applied.
            updated = true;
        }
    }

    public boolean isPayPalEnabled() {
        return paypalEnabled;
    }

    public boolean isMasterpassEnabled() {return masterpassEnabled;}

    public List<NavigationSection> getSiteSections() {
        return this.siteSections;
    }

    public boolean isGuaranteedDeliveryEnabled() {
        return guaranteedDeliveryEnabled;
    }

    public boolean isRiskifiedEnabled() {
        return riskifiedEnabled;
    }

    public String getGuaranteedDeliveryBannerUrl() {
        return this.guaranteedDeliveryBannerUrl;
    }

    /**
     * The cache is built on the first add. With both limits set to five minutes, an entry is
     * dropped five minutes after it was put, even if it is read often in that time.
     */
    public void addProductToCache(RGGProduct product) {
        if (productCache == null) {
            productCache = CacheBuilder.newBuilder()
                    .expireAfterAccess(5, TimeUnit.MINUTES)
                    .expireAfterWrite(5, TimeUnit.MINUTES)
                    .ticker(Ticker.systemTicker())
                    .build();
        }

        // Keys by product.getId(); getProductFromCache finds the product only when it is given
        // that same id string.
        productCache.put(product.getId(), product);
    }

    public RGGProduct getProductFromCache(String productContextId) {
        // Returns null before any product has been added, and for missing or expired entries.
        return productCache == null ? null : productCache.getIfPresent(productContextId);
    }

    public RGGProduct getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(RGGProduct product) {
        selectedProduct = product;
    }

    /**
     * Trims and parses the id, then walks every section in order and returns the first boutique
     * whose id matches; for example, " 42 " finds the boutique with id 42. Any exception, such as
     * a null or non-numeric id, null sections, or a boutique with a null id, is logged and turned
     * into a null result.
     */
    public TopLevelEvent getBoutiqueById(String boutiqueId) {
        Long boutiIdLong;
        try {
            boutiIdLong = Long.parseLong(boutiqueId.trim());
            Optional<TopLevelEvent> topLevelEvent = Stream.of(siteSections)
                    .flatMap(navigationSections -> Stream.of(navigationSections.getBoutiques()))
                    .filter(topLevelEvent1 -> topLevelEvent1.getId().equals(boutiIdLong))
                    .findFirst();

            return topLevelEvent.isPresent() ? topLevelEvent.get() : null;
        }catch(Exception e){
           Logger.getInstance().logInfo("Exception Thrown in Store.java"+e.getMessage(),"getBoutiqueById");
           return null;
        }
    }

    /**
     * Returns an empty list rather than null when the index is out of range or no sections are
     * set.
     */
    public List<TopLevelEvent> getBoutiquesForSection(int section) {
        NavigationSection siteSection = getSiteSectionAtIndex(section);
        return (siteSection != null) ?siteSection.getBoutiques():new ArrayList<>();
    }

    public NavigationSection getSiteSectionAtIndex(int section) {
        // Checks both bounds, so a negative index or one equal to the size gives null rather than
        // throwing.
        return (this.siteSections != null && section >= 0 && section < this.siteSections.size()) ? this.siteSections.get(section) : null;
    }

    /**
     * Searches only the first section. It compares the id as text ignoring case, so "42" matches
     * id 42 but " 42" does not. Returns null when no sections are set or nothing matches.
     */
    public Long getEndDateForBoutique(String boutiqueId) {
        if (this.siteSections != null && this.siteSections.size() > 0) {
            for (TopLevelEvent topLevelEvent : this.siteSections.get(0).getBoutiques()) {
                if (topLevelEvent.getId().toString().equalsIgnoreCase(boutiqueId)) {
                    return topLevelEvent.getEndDate();
                }
            }
        }

        return null;
    }

    public boolean isUpdated() {
        return this.updated;
    }

    public String getSelectedSortOptionKey() {
        return selectedSortOptionKey;
    }

    public void setSelectedSortOptionKey(String selectedSortOptionKey) {
        this.selectedSortOptionKey = selectedSortOptionKey;
    }
}
