/*
 * Gson adapter that writes an amount in Gson's object form and reads either that form or a bare
 * integer.
 */
package com.lornelio.ruelala.core.money.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.lornelio.ruelala.core.money.CurrencyAmount

class CurrencyAmountTypeAdapter : TypeAdapter<CurrencyAmount>() {
    override fun write(out: JsonWriter?, value: CurrencyAmount?) {
        // A fresh Gson writes the amount's fields as raw JSON, the object form that read accepts;
        // a null writer writes nothing.
        out?.jsonValue(Gson().toJson(value))
    }

    override fun read(reader: JsonReader): CurrencyAmount {
        // Accepts a bare JSON integer, or the object form that write emits.
        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            return Gson().fromJson<CurrencyAmount>(reader, CurrencyAmount::class.java)
        }
        return CurrencyAmount(reader.nextInt())
    }

}
