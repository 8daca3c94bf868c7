/*
 * Gson-mapped lightweight product whose JSON key name fills productName and whose price fields go
 * through CurrencyRangeTypeAdapter. toProduct builds an RGGProduct from it.
 */
package com.lanvolix.ruelala.data.model.product

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lornelio.ruelala.core.money.CurrencyRange
import com.lornelio.ruelala.core.money.adapter.CurrencyRangeTypeAdapter

/**
 * TODO: rename to MiniRGGProduct to conform the naming convention
 */
class UpsellProduct {
    var brand: String = ""

    @SerializedName("name")
    var productName: String = ""

    var productContextId: String = ""

    var boutiqueContextId: String = ""
    var businessId: String = ""
    var productPage: String = ""
    var imageUrls: ImageUrls? = null

    @JsonAdapter(CurrencyRangeTypeAdapter::class)
    var listPrice: CurrencyRange? = null

    @JsonAdapter(CurrencyRangeTypeAdapter::class)
    var msrp: CurrencyRange? = null

    /**
     * The context ids become the product id and boutiqueId. listPrice, msrp and productPage are
     * not passed on.
     */
    fun toProduct(): RGGProduct {
        return RGGProduct(
            id = productContextId,
            boutiqueId = boutiqueContextId,
            name = productName,
            businessId = businessId,
            brand = brand,
            imageUrls = imageUrls
        )
    }
}
