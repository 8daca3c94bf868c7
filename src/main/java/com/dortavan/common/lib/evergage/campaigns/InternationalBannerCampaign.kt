/*
 * Banner slot for international shipping. Its message falls back to a local default string when
 * data has none, and visibility follows the app's shipping setting alone, so screenViewEnded does
 * not hide it.
 */
package com.dortavan.common.lib.evergage.campaigns

import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.evergage.EvergageCampaignAction
import com.dortavan.common.lib.evergage.EvergageCampaignTarget
import com.dortavan.common.util.getResourceString

class InternationalBannerCampaign: EvergageCampaign(), BannerCampaign {
    public override fun getTarget() = EvergageCampaignTarget.InternationalBanner
    override fun getAction() = EvergageCampaignAction.ViewedAccountOrBoutiquesPage
    override fun campaignViewed() { }

    override fun message(): String? {
        return super.message() ?: getResourceString(R.string.international_account_default_promo_message)
    }

    override fun isVisible(): Boolean {
        return BaseApplication.getInstance().isShippingInternational
    }
}
