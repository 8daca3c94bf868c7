/*
 * Banner slot for domestic shipping: visible only when shipping is not international and the base
 * visibility flag is set, so screenViewEnded hides it; message and click URL come from data.
 */
package com.dortavan.common.lib.evergage.campaigns

import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.evergage.EvergageCampaignAction
import com.dortavan.common.lib.evergage.EvergageCampaignTarget

class DomesticBannerCampaign: EvergageCampaign(), BannerCampaign {
    override fun getTarget() = EvergageCampaignTarget.DomesticShippingBanner
    override fun getAction() = EvergageCampaignAction.ViewedDomesticAccountOrBoutiquesPage
    override fun campaignViewed() {}

    override fun isVisible(): Boolean {
        return !BaseApplication.getInstance().isShippingInternational && super.isVisible()
    }
}
