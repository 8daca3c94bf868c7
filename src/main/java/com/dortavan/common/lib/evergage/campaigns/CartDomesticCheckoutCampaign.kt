/*
 * Checkout slot for domestic shipping: it is visible only when the app is not set to international
 * shipping and the base visibility flag is also set, while text and links come from data.
 */
package com.dortavan.common.lib.evergage.campaigns

import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.evergage.EvergageCampaignAction
import com.dortavan.common.lib.evergage.EvergageCampaignTarget

class CartDomesticCheckoutCampaign: EvergageCampaign(), CartCheckoutCampaign {
    override fun getTarget() = EvergageCampaignTarget.CheckoutDomesticShipping
    override fun getAction() = EvergageCampaignAction.ViewedCheckoutDomesticShipping
    override fun campaignViewed() {}

    override fun isVisible(): Boolean = !BaseApplication.getInstance().isShippingInternational && super.isVisible()
}
