/*
 * A closed set of two shipping modes, each optionally holding a banner campaign of its matching
 * subtype, which the shared base exposes as a general BannerCampaign.
 */
package com.dortavan.common.pages.boutiques

import com.dortavan.common.lib.evergage.campaigns.BannerCampaign
import com.dortavan.common.lib.evergage.campaigns.DomesticBannerCampaign
import com.dortavan.common.lib.evergage.campaigns.InternationalBannerCampaign

sealed class ShippingType(val campaign: BannerCampaign?) {
    class DomesticShipping(campaign: DomesticBannerCampaign? = null) : ShippingType(campaign)
    class InternationalShipping(campaign: InternationalBannerCampaign? = null) : ShippingType(campaign)
}
