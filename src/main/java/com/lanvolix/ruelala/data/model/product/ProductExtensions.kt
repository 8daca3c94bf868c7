/*
 * Fills a product's msrp and listPrice ranges from paired min and max keys in a JSON object,
 * replacing whatever those properties held before.
 */
package com.lanvolix.ruelala.data.model.product

import com.google.gson.JsonObject
import com.lornelio.ruelala.core.money.currencyRangeFromPricesWithKeys

fun RGGProduct.deserializePriceRanges(data: JsonObject) {
    msrp = data.currencyRangeFromPricesWithKeys("msrpMin", "msrpMax")
    listPrice = data.currencyRangeFromPricesWithKeys("listPriceMin", "listPriceMax")
}
