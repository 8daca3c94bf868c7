/*
 * Builds the display state for a shipping upsell from the current offer and member. The state says
 * whether to show it, whether its SKU is already in the offer and what trimmed price to display.
 * The member's shipping program type is passed through in every case.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.member.Member
import com.lanvolix.ruelala.data.model.member.ShippingProgramType
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.offer.containsSku
import com.dortavan.common.util.isShippingUpsellEnabled

data class ShippingUpSellUIData(
    val show: Boolean,
    val isChecked: Boolean,
    val price: String?,
    val shippingProgramType: ShippingProgramType?
) {
    companion object {
        fun build(currentOffer: Offer?, member: Member?): ShippingUpSellUIData {
            // With the feature off, nothing shows, whatever the offer holds.
            if (!isShippingUpsellEnabled) {
                return ShippingUpSellUIData(
                    false,
                    false,
                    null,
                    member?.shippingProgramType
                )
            }

            currentOffer?.shippingUpsell?.let {
                val strPrice = it.price?.localizedString()
                // Keeps the price text up to and including the decimal point
                val price = if (strPrice != null) {
                    // For example, "12.99" has '.' at index 2, so 0 until 3 gives "12.". With no
                    // '.', indexOf is -1, the range is empty and the result is "".
                    strPrice.substring(0 until strPrice.indexOf('.') + 1)
                } else {
                    null
                }

                // isChecked is true when the upsell's skuContextId is already among the offer's
                // items.
                return ShippingUpSellUIData(
                    true,
                    currentOffer.allItems().containsSku(it.skuContextId),
                    price,
                    member?.shippingProgramType
                )
            }

            // Reached when the offer or its upsell is null.
            return ShippingUpSellUIData(
                false,
                false,
                null,
                member?.shippingProgramType
            )
        }
    }
}
