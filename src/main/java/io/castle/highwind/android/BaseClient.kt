/*
 * Builds a token string from publishable-key, session, version and device data, leaving the device
 * encoders, the mode, three hooks and the final encoding to subclasses. createToken calls, in
 * order, prepare, the primary encoder and validate. Only when getMode is not 1 does it then call
 * the fallback encoder and update. The assembled hex is then scrambled twice, XORed with a random
 * hex digit pair and handed to encode.
 */
package io.castle.highwind.android

import java.util.Date
import java.util.Random

abstract class BaseClient(apiUrl: String, sdkVersion: String, pk: String) {
    val publishableKey = pk
    val salt = byteToHex(9)
    val nonce = byteToHex(255)
    val sessionId = apiUrl.replace("-", "");
    val encodedSecret = Codec.encoder.encodeDate(sdkVersion, 0x2)

    init {
        // The key must be exactly 35 characters and start with "pk_", or construction throws. The
        // properties above are initialised before this check runs.
        if (!pk.startsWith("pk_") || pk.length != 35) {
            throw IllegalArgumentException("Invalid publishable key")
        }
    }

    abstract fun getMode(): Int
    abstract fun getPrimaryDevice(): PayloadEncoder
    abstract fun getFallbackDevice(): PayloadEncoder
    abstract fun prepare()
    abstract fun validate()
    abstract fun update()
    abstract fun encode(data: ByteArray): String

    fun createToken(): String {
        this.prepare()

        // Seconds since the Unix epoch minus a fixed offset, truncated to Int.
        val timestamp = ((Date().time / 1000) - 1535000000).toInt()
        val cipher = byteToHex(Random().nextInt(256))
        val key = (Random().nextInt(16) and 0xf).toString(16)

        val payload = getPrimaryDevice().encodeParams()
        var deviceEncoded = payload.data

        this.validate()

        val payloadSizeHex: String = byteToHex((payload.size.and(0x1f)).or(0x40))
        val pkHex: String = stringToHex(publishableKey.substring(3))
        val unscrambler = XorScrambler.scrambler
        val encoder = Codec.encoder

        val timestampHex = encoder.encodeIp(timestamp)
        var beginning = unscrambler.unscrambleWithKey(timestampHex, key)

        val timestampDays = timestamp.toString()
        // Takes the last three decimal digits of the timestamp. For example, 123456789 gives 789.
        val serverSideEncodedDays01 = toSizedHex(timestampDays.slice(timestampDays.length - 3 until timestampDays.length).toInt(), 2)

        beginning += unscrambler.unscrambleWithKey(serverSideEncodedDays01, key)

        var middle: String

        if (this.getMode() == 1) {
            middle = payloadSizeHex + deviceEncoded + nonce
        } else {
            val fallbackPayload = this.getFallbackDevice().encodeParams()
            var fallbackEncoded = fallbackPayload.data
            this.update()

            val fallbackSizeHex: String = byteToHex((fallbackPayload.size and 0x1f).or(0xc0))

            middle = payloadSizeHex + deviceEncoded + fallbackSizeHex + fallbackEncoded + nonce
        }

        middle = unscrambler.scrambleWithKey(beginning, 4, beginning[3], middle)
        middle = unscrambler.scrambleWithKey(sessionId, 8, sessionId[9], beginning + middle)

        val token = salt + pkHex + encodedSecret + sessionId + middle

        // ISO-8859-1 turns each character into a single byte, so each char from hexToString stays
        // one byte in the array passed to encode.
        return encode(
            hexToString(cipher + encoder.xorHex(token + byteToHex(token.length), cipher)).toByteArray(Charsets.ISO_8859_1)
        )
    }
}
