/*
 * Holds one product group image URL, which Gson fills from the BOUTIQUE_TABLET_DOOR key.
 */
package com.lanvolix.ruelala.data.model.boutique

import com.google.gson.annotations.SerializedName

class ProductGroupImageUrls {
    @SerializedName("BOUTIQUE_TABLET_DOOR")
    var productGroupDoor: String? = null
}
