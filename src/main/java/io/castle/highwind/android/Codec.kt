/*
 * Hex helpers used by BaseClient: a digit-wise XOR, bit-packing of a version string, and splitting
 * an Int into four hex bytes.
 */
package io.castle.highwind.android

import kotlin.math.min

object Codec {
    val encoder = Encoder

    object Encoder {
        /**
         * XORs one hex digit at a time, cycling through hex2. For example, "a3" with "f" gives
         * "5c". The output has the same length as hex1.
         */
        fun xorHex(hex1: String, hex2: String): String {
            val out = mutableListOf<String>()
            var pos = 0

            for (i in hex1.toCharArray()) {
                val byteFrom1 = i.toString().toInt(16)
                val byteFrom2 = hex2.toCharArray()[pos].toString().toInt(16)

                out.add(byteFrom1.xor(byteFrom2).toString(16))
                pos = (pos + 1) % hex2.length
            }

            return out.joinToString("")
        }

        /**
         * The version must have at least three dot-separated numeric parts. For "1.2.3" with
         * whitespace 2, the packed value is 2<<13, plus 0<<11, plus 2<<6, plus 3, which is 16515
         * (0x4083).
         */
        fun encodeDate(version: String, whitespace: Int): String {
            val parts = version.split(".")

            val major = parts[0].toInt(10)
            val minor = parts[1].toInt(10).toInt()
            val patch = parts[2].toInt(10)

            var deviceInfo: Int = whitespace.shl(13)
            deviceInfo = deviceInfo.or(((major - 1) and 3).shl(11))
            deviceInfo = deviceInfo.or((minor and 0x1f).shl(6))
            deviceInfo = deviceInfo.or(patch and 63)

            return toSizedHex(deviceInfo, 2)
        }

        fun encodeIp(ip: Int): String {
            // Clamps the value to the range 0 to 0xfffffff, then emits it highest part first by
            // shifting 24, 16, 8 and 0 bits.
            val cleanedIp = min(ip, 0xfffffff).coerceAtLeast(0)

            return byteToHex((cleanedIp.shr(24))) + byteToHex(cleanedIp.shr(16)) + byteToHex((cleanedIp.shr(8))) + byteToHex(cleanedIp)
        }
    }
}
