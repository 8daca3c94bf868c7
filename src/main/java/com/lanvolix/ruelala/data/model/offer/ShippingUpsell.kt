package com.lanvolix.ruelala.data.model.offer

import com.google.gson.annotations.JsonAdapter
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter

// if refractoring this class be sure to test Gson serialisation and
// deserialisation on both ends
class ShippingUpsell {
    /**
     * The no-argument constructor leaves skuContextId empty and price null until both are set.
     */
    constructor() {
        skuContextId = ""
        price = null
    }

    constructor(price: CurrencyAmount, skuContextId: String) {
        this.price = price
        this.skuContextId = skuContextId
    }

    /**
     * price goes through CurrencyAmountTypeAdapter in both directions.
     */
    @JsonAdapter(CurrencyAmountTypeAdapter::class)
    var price: CurrencyAmount? = null
        set
    var skuContextId: String
        set
}
