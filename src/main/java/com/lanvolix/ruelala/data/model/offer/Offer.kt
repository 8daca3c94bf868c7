/*
 * Holds an offer's shipments and money amounts as Gson decodes them, with each amount read through
 * CurrencyAmountTypeAdapter, plus optional shipping upsell and Afterpay data. allItems flattens
 * the shipments into one list. The list extensions in OfferExtensions can then search every item
 * of the offer by skuContextId.
 */
package com.lanvolix.ruelala.data.model.offer

import com.google.gson.annotations.JsonAdapter
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor. Fields
 * missing from the JSON therefore keep these defaults: zero, false, an empty shipment list or null
 * amounts.
 */
data class Offer(val shipments: ArrayList<Shipment> = java.util.ArrayList<Shipment>(),
                 val addressId: Int = 0, @JsonAdapter(CurrencyAmountTypeAdapter::class)
                 val tax: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val originalTotal: CurrencyAmount? = null,
                 val offerExists: Boolean = false, @JsonAdapter(CurrencyAmountTypeAdapter::class) val total: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val subtotal: CurrencyAmount? = null,
                 val shippingUpcharge: Int = 0, @JsonAdapter(CurrencyAmountTypeAdapter::class) val originalSubtotal: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val shipping: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val credit: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val discount: CurrencyAmount? = null,
                 val shippingUpsell: ShippingUpsell? = null, @JsonAdapter(CurrencyAmountTypeAdapter::class) val totalMsrp: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val totalMsrpSaving: CurrencyAmount? = null,
                 @JsonAdapter(CurrencyAmountTypeAdapter::class) val totalSaving: CurrencyAmount? = null,
                 val totalMsrpSavingPercentage: Int = 0, val showSavingAmount: Boolean = false, val afterpay: AfterpayData? = null) {
    /**
     * Concatenates each shipment's items, in shipment order, into a new list. An offer with no
     * shipments gives an empty list.
     */
    fun allItems(): List<ShipmentItem> = shipments.flatMapTo(ArrayList(), Shipment::items)
}
