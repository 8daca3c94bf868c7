/*
 * Campaign kinds; EvergageCampaignData defaults to Banner when no type key is present.
 */
package com.dortavan.common.lib.evergage

enum class EvergageCampaignType(val typeString: String) {
    Banner("banner"),
    ImageModel("image"),
    Popup("popup");
}
