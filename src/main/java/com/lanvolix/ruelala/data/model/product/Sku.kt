/*
 * Sku is a Gson-mapped model of one purchasable variant: its money fields are parsed by a custom
 * adapter, and the JSON key skuNumber fills skuBusinessId. Its helpers turn price and msrp into
 * display strings, and turn color and the first entry of sizes into labels. Matching methods
 * compare those labels case-insensitively. The index field is set outside this class and feeds
 * only the fallback experience name.
 */
package com.lanvolix.ruelala.data.model.product

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter
import com.lornelio.ruelala.core.util.ListUtil
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.model.offer.AfterpayData

data class Sku(
    var terms: String? = null,
    var features: String? = null,
    var color: String? = null,
    @field:JsonAdapter(CurrencyAmountTypeAdapter::class)
    var price: CurrencyAmount? = null,
    var id: String? = null,
    var shippingUpcharge: Int = 0,
    var showLowInventoryWarning: Boolean = false,
    @field:SerializedName("skuNumber")
    var skuBusinessId: String? = null,
    var skuContextId: String? = null,
    var highlights: String? = null,
    var inventory: Int = 0,
    var sizes: List<String>? = null,
    @field:JsonAdapter(CurrencyAmountTypeAdapter::class)
    var msrp: CurrencyAmount? = null,
    var percentOff: Int = 0,
    var showPercentOff: Boolean? = null,
    var showValueSavings: Boolean = false,
    @field:JsonAdapter(CurrencyAmountTypeAdapter::class)
    var valueSavings: CurrencyAmount? = null,
    var filterColor: String? = null,
    var sizeDisplay: String? = null,
    var sizeSortOrder: String? = null,
    var colorDisplay: String? = null,
    var colorSortOrder: String? = null,
    var afterpay: AfterpayData? = null,
) {
    @Transient
    var index = 0

    /**
     * Only the first entry of sizes counts, and it must be non-empty; any later entries are
     * ignored.
     */
    fun hasSize(): Boolean =
        !ListUtil.isNullOrEmpty(sizes) && !StringUtil.isEmpty(sizes?.get(0))

    /**
     * Example: sizes ["M"] with color "Red" gives "Size: M, Color: Red"; size alone gives "Size:
     * M"; color alone gives "Color: Red"; with neither it returns null.
     */
    fun getColorSize(): String? =
        if (!StringUtil.isEmpty(color) && hasSize()) {
            String.format(
                IDENTIFIER_SIZE + COMMA_SPACE + IDENTIFIER_COLOR,
                sizes?.get(0).orEmpty(),
                color,
            )
        } else if (hasSize()) {
            String.format(IDENTIFIER_SIZE, sizes?.get(0).orEmpty())
        } else if (!StringUtil.isEmpty(color)) {
            String.format(IDENTIFIER_COLOR, color)
        } else {
            null
        }

    /**
     * Falls back to an empty string when price is null, so callers always get a String.
     */
    val displayedSalePrice: String get() = price?.convertedString() ?: ""

    val experiencePrice: String get() = price?.toDollarsRemoveCents() ?: ""

    val displayedMsrp: String get() = msrp?.convertedString() ?: ""

    val experienceMsrp: String get() = msrp?.toDollarsRemoveCents() ?: ""

    /**
     * Only an inventory of exactly zero counts as sold out.
     */
    val isSoldOut: Boolean get() = inventory == 0

    fun matchesSize(size: String?): Boolean =
        hasSize() && sizes?.get(0).equals(size, ignoreCase = true)

    fun matchesColor(color: String?): Boolean =
        !StringUtil.isEmpty(this.color) && this.color!!.equals(color, ignoreCase = true)

    fun matchesSizeAndColor(size: String?, color: String?): Boolean =
        matchesSize(size) && matchesColor(color)

    fun getSize(): String? = if (hasSize()) sizes?.get(0) else null

    /**
     * Returns null when skuBusinessId is null; toLong throws NumberFormatException on non-numeric
     * text.
     */
    fun getSkuNumberAsLong(): Long? = skuBusinessId?.toLong()

    // Falls back to "Package N" only when neither color nor sizes are set
    val experienceName: String get() =
        if (color != null) {
            // Example: color "Red" with sizes ["M"] gives "Red, M"; with no sizes it gives "Red".
            if (!sizes.isNullOrEmpty()) "$color, ${sizes?.get(0)}" else "$color"
        } else {
            // Example: with null or empty sizes and index 2, the name is "Package 3".
            sizes.let { if (!it.isNullOrEmpty()) it[0] else "Package ${index + 1}" }
        }

    /**
     * A null argument never matches, because a non-null String compared with null returns false.
     */
    fun matchesExperience(experienceName: String?): Boolean =
        this.experienceName.equals(experienceName, ignoreCase = true)

    companion object {
        private const val FORM_STR = "%s"
        private const val COLON_SPACE = ": "
        private const val SPACE = " "
        private const val COMMA_SPACE = ", "
        // Expands to "Size: %s"; joined with COMMA_SPACE and IDENTIFIER_COLOR it becomes "Size:
        // %s, Color: %s", whose placeholders take the size first and then the color.
        private val IDENTIFIER_SIZE = "Size${COLON_SPACE}${FORM_STR}"
        private val IDENTIFIER_COLOR = "Color${COLON_SPACE}${FORM_STR}"
    }
}
