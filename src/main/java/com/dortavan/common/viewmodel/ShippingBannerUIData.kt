/*
 * Decides whether the shipping banner shows and carries the member's free-shipping days left,
 * taking the offer, campaign, member and global application settings as input. The build method is
 * the only entry point.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.member.ShippingProgramType
import com.lanvolix.ruelala.data.model.offer.Offer
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign
import com.dortavan.common.util.isShippingUpsellEnabled

data class ShippingBannerUIData(
    val show: Boolean,
    val programType: ShippingProgramType? = null,
    val freeShippingDaysLeft: Int
) {
    companion object {
        fun build(currentOffer: Offer?, campaign: CartCheckoutCampaign?, member: Member?): ShippingBannerUIData {
            // When the debug override is on, the application's debug value replaces the member's
            // count. A null from either source becomes 0.
            val freeShippingDaysLeft = if (BaseApplication.instance.isOverrideFreeShippingDaysLeftEnabled) {
                BaseApplication.instance.freeShippingDaysLeftDebug
            } else {
                member?.freeShippingDaysLeft
            } ?: 0

            // An offer with a shipping upsell hides the banner, but only while the upsell feature
            // is on.
            return if (isShippingUpsellEnabled && currentOffer?.shippingUpsell != null) {
                ShippingBannerUIData(false, freeShippingDaysLeft = freeShippingDaysLeft)
            } else {
                // A campaign with a non-empty message also hides the banner. Only the shown case
                // fills in programType.
                if (!campaign?.message().isNullOrEmpty()) {
                    ShippingBannerUIData(false, freeShippingDaysLeft = freeShippingDaysLeft)
                } else {
                    ShippingBannerUIData(true, member?.shippingProgramType, freeShippingDaysLeft)
                }
            }
        }
    }
}
