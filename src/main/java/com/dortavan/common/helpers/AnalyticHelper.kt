/*
 * Turns a map of analytics properties into an Android Bundle, picking the typed put call from each
 * value's runtime type.
 */
package com.dortavan.common.helpers

import android.os.Bundle

import java.math.BigDecimal

class AnalyticHelper {
    companion object {

        fun createBundle(properties: Map<String, Any>): Bundle {
            val bundle = Bundle()
            for (key in properties.keys){
                val value = properties[key]
                when(value) {
                    is String -> bundle.putString(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is BigDecimal -> bundle.putDouble(key, value.toDouble())
                    is Long -> bundle.putLong(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Array<*> -> {
                        // Arrays are stored as a comma separated string
                        var param = ""
                        // The loop puts a separator after every item except the last: ["a", "b",
                        // "c"] gives "a, b, c", and an empty array gives "".
                        var i = 1
                        while (i <= value.size) {
                            param += if (i != value.size)  "${value[i - 1]}, " else "${value[i - 1]}"
                            i++
                        }
                        bundle.putString(key, param)
                    }
                    else -> bundle.putString(key, null)
                }
            }
            return bundle
        }
    }
}
