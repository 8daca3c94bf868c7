/*
 * Encodes chosen fields of a JSON object string into one string. Each key in jsonKeys that is
 * present is written as its index plus a length-prefixed value. Nested objects are expanded only
 * when their key is also in mapKeys, and arrays are skipped. encodeWithSchema runs
 * encodeJsonFields with the version as tag and appends the name.
 */
package io.castle.highwind.android

import org.json.JSONArray
import org.json.JSONObject

class JsonFieldEncoder() {
    companion object {
        /**
         * Output is tag, the count of written fields, then the fields in jsonKeys order. i is the
         * key's position in jsonKeys, so a missing or skipped key adds nothing and does not shift
         * later indices.
         */
        fun encodeJsonFields(tag: Int, data: String, jsonKeys : List<String>, mapKeys : List<String>, includeSizeInfo : Boolean) : String {
            val jo = JSONObject(data)
            val encoded = mutableListOf<String>()
            jsonKeys.forEachIndexed { i, k ->
                if (jo.has(k)) {
                    val value = jo.get(k)
                    var jsonEncoded: String? = null
                    when (value) {
                        is JSONObject -> {
                            // A nested object whose key is not in mapKeys leaves jsonEncoded null,
                            // so the field is dropped.
                            if (mapKeys.contains(k)) {
                                jsonEncoded = byteToHex(value.length())
                                // After the entry count, each entry is its length-prefixed key
                                // then its length-prefixed value text, in the JSONObject's key
                                // iteration order; this k shadows the outer key.
                                value.keys().forEach { k ->
                                    val v = value.get(k)
                                    jsonEncoded += ( Utf8.encodeUtf8(k, 255)
                                        .let { header -> byteToHex(header.count()) + arrayToHex(header)}
                                            + (
                                            Utf8.encodeUtf8(v.toString(), 255)
                                                .let { header -> byteToHex(header.count()) + arrayToHex(header)}
                                            )
                                    )
                                }
                            }
                        }
                        is JSONArray -> {
                        }
                        else -> {
                            if (includeSizeInfo) {
                                val bytes = Utf8.encodeUtf8(value.toString(), null)
                                val size = bytes.count()
                                // number of bytes needed to hold the size
                                var remaining = size
                                var headerSize = 0
                                // Counts the bytes the size needs: 300 shifts to 1 then 0, giving
                                // headerSize 2, while a size of 0 gives headerSize 0 and no size
                                // bytes.
                                while (remaining != 0) {
                                    remaining = remaining shr 8
                                    headerSize++
                                }
                                if (headerSize > 6) {
                                    byteToHex(0)
                                }
                                jsonEncoded = byteToHex(headerSize) +
                                        toSizedHex(size, headerSize) + arrayToHex(bytes)
                            } else {
                                val bytes = Utf8.encodeUtf8(value.toString(), 255)
                                jsonEncoded = byteToHex(bytes.count()) + arrayToHex(bytes)
                            }
                        }
                    }
                    if (jsonEncoded != null) {
                        encoded.add(byteToHex(i) + jsonEncoded)
                    }
                }
            }
            return byteToHex(tag) + byteToHex(encoded.count()) + encoded.joinToString("")
        }

        fun encodeWithSchema(name: String, version: Int, data: String, jsonKeys: List<String>, mapKeys: List<String>, options: Int): String {
            // bit 0x10 replaces the map keys with an empty list
            val encodedData = encodeJsonFields(version, data, jsonKeys, if (options and 0x10 != 0) emptyList<String>() else mapKeys, false);
            // The name's character count is written with width 3, followed by stringToHex of the
            // name, after the field data.
            val payload = toSizedHex(name.length, 3) + stringToHex(name)

            return encodedData + payload
        }
    }
}
