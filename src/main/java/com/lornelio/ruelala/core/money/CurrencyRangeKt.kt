/*
 * Reads an optional price range from a Gson JsonObject using two integer keys.
 */
@file:JvmName("CurrencyRangeKt")

package com.lornelio.ruelala.core.money

import com.google.gson.JsonObject

fun JsonObject.currencyRangeFromPricesWithKeys(minKey: String, maxKey: String): CurrencyRange? {
    val inMin = optionalCurrencyAmount(minKey)
    val inMax = optionalCurrencyAmount(maxKey)
    return if(inMin == null && inMax == null){
        null
    } else {
        CurrencyRange(inMin, inMax)
    }
}

fun JsonObject.optionalCurrencyAmount(key: String): CurrencyAmount? {
    // A missing key or a JSON null both give null.
    return if(has(key) && !get(key).isJsonNull) CurrencyAmount(get(key).asInt) else null
}
