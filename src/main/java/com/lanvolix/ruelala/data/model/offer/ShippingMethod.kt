/*
 * Holds one shipping option of an offer as an immutable value, and Gson reads and writes its total
 * through CurrencyAmountTypeAdapter.
 */
package com.lanvolix.ruelala.data.model.offer

import com.google.gson.annotations.JsonAdapter
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter
import com.lanvolix.ruelala.data.model.gfh.GFHInfo

/**
 * Callers must pass id, shipNode and gfhInfo; every other field defaults to false, zero or null.
 */
data class ShippingMethod(
    val gdEligible: Boolean = false,
    val rate: Int = 0,
    @JsonAdapter(CurrencyAmountTypeAdapter::class) val total: CurrencyAmount? = null,
    val id: String,
    val durationDisplay: String? = null,
    val promotionalName: String? = null,
    val name: String? = null,
    val selected: Boolean = false,
    val comments: String? = null,
    val eta: Long = 0,
    val override: Int = 0,
    val shipNode: String?,
    val gfhInfo: GFHInfo?
)
