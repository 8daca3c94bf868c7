/*
 * Holds one shipment line item for Gson deserialization, with each money field read through
 * CurrencyAmountTypeAdapter into a CurrencyAmount. color() and size() pass a fixed key from the
 * companion object to a single private search over the attributes list. That search returns the
 * matching attribute's display value, or null when no attribute matches.
 */
package com.lanvolix.ruelala.data.model.offer

import com.google.gson.annotations.JsonAdapter
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter
import com.lanvolix.ruelala.data.model.cart.CartItemAttribute
import com.lanvolix.ruelala.data.model.cart.CartItemUrls

/**
 * Only skuContextId, total, productContextId and productBusinessId have no default. Every other
 * property falls back to null, zero, false or an empty list.
 */
data class ShipmentItem(
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val originalTotal: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val discount: CurrencyAmount? = null,
    val skuBusinessId: String? = null,
    val skuContextId: String,
    val returnable: Boolean = false,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val originalPrice: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val total: CurrencyAmount,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val unitPrice: CurrencyAmount? = null,
    val upcharge: Int = 0,
    val name: String? = null,
    val imageUrls: CartItemUrls? = null,
    val boutiqueBusinessId: String? = null,
    val boutiqueContextId: String? = null,
    val attributes: List<CartItemAttribute> = listOf(),
    val productContextId: String,
    val quantity: Int = 0,
    val productBusinessId: String,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val unitPromotionDiscount: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val unitMsrp: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val unitMsrpSaving: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val unitTotalSaving: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val subtotalMsrp: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val subtotalMsrpSaving: CurrencyAmount? = null,
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    val subtotalSaving: CurrencyAmount? = null,
    val unitMsrpSavingPercentage: Int = 0,
    val showMsrp: Boolean = false,
    val showSavingAmount: Boolean = false,
    val showPercentageOff: Boolean = false
) {

    // Also matches names such as "COLOR" or "color", and returns null when no attribute carries
    // that name.
    fun color(): String? = getAttributeValueOfType(COLOR_ATTRIBUTE_KEY)

    fun size(): String? = getAttributeValueOfType(SIZE_ATTRIBUTE_KEY)

    // Returns the display value of the first attribute whose name matches the key, ignoring case
    private fun getAttributeValueOfType(key: String): String? {
        // Scans in list order and returns at the first match, so with duplicate names the earlier
        // entry wins. An empty list goes straight to null.
        attributes.forEach {
            if (it.name.equals(key, ignoreCase = true)) {
                return it.displayValue
            }
        }
        return null
    }

    companion object {
        /**
         * Matching ignores case, so changing only the letter case of these keys does not change
         * which attributes are found.
         */
        const val COLOR_ATTRIBUTE_KEY = "Color"
        const val SIZE_ATTRIBUTE_KEY = "Size"
    }
}
