/*
 * Decides whether the asterisk is shown and which shipping detail goes with it, from the current
 * offer, a cart checkout campaign and the member.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.member.ShippingProgramType
import com.lanvolix.ruelala.data.model.offer.Offer
import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign
import com.dortavan.common.util.isShippingUpsellEnabled

data class AsteriskUIData(val show: Boolean, val programType: ShippingProgramType?=null, val hasShippingUpSell:Boolean = false){
    companion object{
        fun build(currentOffer: Offer?, campaign: CartCheckoutCampaign?, member: Member?): AsteriskUIData {
            // Shipping upsell takes priority: when the flag is on and the offer has one, the
            // campaign and member are ignored.
            return if (isShippingUpsellEnabled && currentOffer?.shippingUpsell != null) {
                AsteriskUIData(
                    show = true,
                    hasShippingUpSell = true
                )
            } else {
                // A null campaign, or one whose message is null or empty, falls through to the
                // member branch, while a non-empty message hides the asterisk.
                if (!campaign?.message().isNullOrEmpty()) {
                    AsteriskUIData(show = false)
                } else {
                    // programType stays null when member or its shipping program type is null.
                    AsteriskUIData(
                        show = true,
                        programType = member?.shippingProgramType
                    )
                }
            }
        }
    }
}
