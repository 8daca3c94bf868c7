/*
 * Gson-mapped product summary whose JSON keys brandName, price and name fill brand, listPrice and
 * productName, with both price fields parsed by CurrencyRangeTypeAdapter. It can be turned into an
 * RGGProduct, and it derives a share image URL from its image set.
 */
package com.lanvolix.ruelala.data.model.product

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lornelio.ruelala.core.money.CurrencyRange
import com.lornelio.ruelala.core.money.adapter.CurrencyRangeTypeAdapter

/**
 * TODO: rename to SmallRGGProduct to conform the naming convention
 */
class SmallProduct {
    var id: Int = 0
    var imageUrls: ImageUrls? = null

    @SerializedName("brandName")
    var brand: String = ""

    @JsonAdapter(CurrencyRangeTypeAdapter::class)
    @SerializedName("price")
    var listPrice: CurrencyRange? = null

    @JsonAdapter(CurrencyRangeTypeAdapter::class)
    var msrp: CurrencyRange? = null

    var showMsrp: Boolean = false

    var percentOff: Int = 0

    var showPercentOff: Boolean = false

    @SerializedName("name")
    var productName: String? = null

    var productPage: String? = null

    var availableForInternationalUsers: Boolean = false

    var businessId: String? = null

    /**
     * Falls back to an empty string when imageUrls or its productListMobile entry is null, so
     * callers never get null here.
     */
    val shareImageUrl: String
        get() = imageUrls?.productListMobile?.convertToImageUrl() ?: ""

    /**
     * Copies only the identity, naming, image and price fields, and the Int id becomes its decimal
     * string (42 gives "42"). The show flags, percentOff, productPage and the international flag
     * are not passed on.
     */
    fun toProduct(): RGGProduct {
        return RGGProduct(
            id = id.toString(),
            name = productName,
            businessId = businessId,
            imageUrls = imageUrls,
            brand = brand,
            msrp = msrp,
            listPrice = listPrice
        )
    }
}
