/*
 * Appends encoded tagged values to a caller's list, choosing the suffix written after
 * value.toHex() by the category TypeCodes.classify returns for the value type. Subclasses supply
 * encodeParams, and packStrings joins pieces into a SizedData that keeps their element count.
 */
package io.castle.highwind.android

import kotlin.NoWhenBranchMatchedException
import kotlin.math.round

abstract class Encoder(val prefix: String) {

    fun packStrings(data: Array<String>) : SizedData {
        return SizedData(data.joinToString(""), data.size)
    }

    abstract fun encodeParams() : SizedData

    fun encodeTo(data: MutableList<String>, value: TaggedValue) {

        // values of type 1 are not encoded
        if (value.valueType == 1) return

        // A category outside 0..7 throws before anything is added, so data is left unchanged.
        val encoded = when(TypeCodes.classify(value.valueType)) {
            0, 1, 2 -> value.toHex()
            3 -> {
                val rv = value.value as Int
                val headerValue = byteToHex(rv)
                value.toHex() + headerValue
            }
            4 -> {
                val rval = value.value as String
                val valueBytes = Utf8.encodeUtf8(rval, 255)
                val strLen = byteToHex(valueBytes.count())
                val stringPrefix = strLen + arrayToHex(valueBytes)
                value.toHex() + stringPrefix
            }
            5 -> {
                val rv = value.value as Int
                // values above 127 take two bytes with the high bit set
                if (rv <= 127) {
                    value.toHex() + byteToHex(rv)
                } else {
                    // Example: 300 keeps its low 15 bits and gains bit 15, giving 0x812C; anything
                    // above 0x7fff loses its higher bits.
                    value.toHex() + toSizedHex(rv and 0x7fff or 0x8000, 2)
                }
            }
            6 -> {
                val rv = value.value as Double
                val scaleFactor = 10
                // Keeps one decimal place as an integer, e.g. 2.34 becomes round(23.4) = 23.
                val rval = round(rv * scaleFactor).toInt()
                value.toHex() +  byteToHex(rval)
            }
            7 -> {
                val rval = value.value as String
                value.toHex() + rval
            }
            else -> throw NoWhenBranchMatchedException()
        }
        data.add(encoded)
    }

}
