/*
 * Gson adapter for a range stored as an object with "min" and "max" integers. write emits the
 * cents of both ends, and read rebuilds each end from an integer, so the two keys must both be
 * present.
 */
package com.lornelio.ruelala.core.money.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.CurrencyRange
import java.io.IOException

class CurrencyRangeTypeAdapter : TypeAdapter<CurrencyRange>() {

    private val MIN_KEY = "min"
    private val MAX_KEY = "max"

    override fun write(out: JsonWriter, value: CurrencyRange) {
        out.beginObject()
        // Both ends are always written, even for a collapsed range, which satisfies read's rule
        // that both keys exist.
        out.name(MIN_KEY).value(value.min.cents)
        out.name(MAX_KEY).value(value.max.cents)
        out.endObject()
    }

    override fun read(inReader: JsonReader?) : CurrencyRange {
        if(inReader == null) throw IOException("No JsonReader found")

        var min: CurrencyAmount? = null
        var max: CurrencyAmount? = null

        inReader.beginObject()
        while (inReader.hasNext()) {
            val name = inReader.nextName()
            // Keys in any order are accepted, and other keys are skipped.
            when (name) {
                MIN_KEY -> min = CurrencyAmount(inReader.nextInt())
                MAX_KEY -> max = CurrencyAmount(inReader.nextInt())
                else -> inReader.skipValue()
            }
        }
        inReader.endObject()

        // Both keys are required here, though the constructor itself would accept one end and copy
        // it to the other.
        if(min == null ||  max == null) throw IOException("Min and Max not found!!")
        return CurrencyRange(min, max)
    }
}
