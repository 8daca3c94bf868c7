package com.lornelio.ruelala.core.money.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.lornelio.ruelala.core.money.CurrencyAmount

class CurrencyAmountTypeAdapter : TypeAdapter<CurrencyAmount>() {
    override fun write(out: JsonWriter?, value: CurrencyAmount?) {
        // A null writer is skipped; the value is written as a plain Gson serialises it.
        out?.jsonValue(Gson().toJson(value))
    }

    override fun read(reader: JsonReader): CurrencyAmount {
        // Expects a bare JSON integer.
        return CurrencyAmount(reader.nextInt())
    }

}
