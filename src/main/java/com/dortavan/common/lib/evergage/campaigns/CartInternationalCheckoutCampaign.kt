/*
 * Checkout slot for international shipping, whose message falls back to local string resources.
 * Visibility depends only on the app's shipping setting and ignores the base flag that
 * screenViewEnded clears.
 */
package com.dortavan.common.lib.evergage.campaigns

import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.lib.evergage.EvergageCampaignAction
import com.dortavan.common.lib.evergage.EvergageCampaignTarget
import com.dortavan.common.util.getResourceString

class CartInternationalCheckoutCampaign: EvergageCampaign(), CartCheckoutCampaign {

    override fun getTarget() = EvergageCampaignTarget.CheckoutInternationalShipping
    override fun getAction() = EvergageCampaignAction.ViewedCheckoutInternationalShipping
    override fun campaignViewed() {
    }

    override fun message(): String? {
        return when {
            // When the ESW switch is on, its fixed message wins even if campaign data carries one;
            // otherwise the campaign text is used, then the default string.
            ESW().isSwitchEnabled -> getResourceString(R.string.esw_checkout_message)
            else -> super.message() ?: getResourceString(R.string.international_checkout_default_promo_message)
        }
    }

    override fun isVisible(): Boolean {
        return BaseApplication.getInstance().isShippingInternational
    }
}
