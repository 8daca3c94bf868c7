package com.dortavan.common.helpers

import android.os.Bundle

import java.math.BigDecimal

class AnalyticHelper {
    companion object {

        /**
         * Copies each entry into the Bundle by runtime type. BigDecimal is stored as a Double, and
         * any other unlisted type is stored under its key as a null String.
         */
        fun createBundle(properties: Map<String, Any>): Bundle {
            val bundle = Bundle()
            for (key in properties.keys){
                val value = properties[key]
                when(value) {
                    is String -> bundle.putString(key, value as String)
                    is Double -> bundle.putDouble(key, value as Double)
                    is BigDecimal -> bundle.putDouble(key, (value as BigDecimal).toDouble())
                    is Long -> bundle.putLong(key, value as Long)
                    is Int -> bundle.putInt(key, value as Int)
                    is Float -> bundle.putFloat(key, value as Float)
                    is Array<*> -> {
                        // Arrays are stored as a comma separated string
                        var param = ""
                        val values = (value as Array<*>)
                        var i = 1
                        while (i <= values.size) {
                            // No separator follows the last element, so arrayOf("a", "b", "c")
                            // becomes "a, b, c" and an empty array becomes an empty string.
                            param += if (i != values.size)  "${values[i - 1]}, " else "${values[i - 1]}"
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
