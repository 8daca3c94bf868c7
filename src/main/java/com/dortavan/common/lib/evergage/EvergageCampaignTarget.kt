/*
 * Lists the placements a campaign can fill; each subclass returns one from getTarget, with its
 * campaignStringTarget string, e.g. "BMDomesticShipping".
 */
package com.dortavan.common.lib.evergage

enum class EvergageCampaignTarget(val campaignStringTarget: String) {
    CheckoutInternationalShipping("CheckoutInternationalShipping"),
    CheckoutDomesticShipping("CheckoutDomesticShipping"),
    AccountBanner("AccountBanner"),
    InternationalBanner("BMInternationalShipping"),
    DomesticShippingBanner("BMDomesticShipping");
}
