/*
 * XORs strings of hexadecimal digits one digit at a time against a repeating key.
 * unscrambleWithKey drops the first character of its input, XORs the rest against key and appends
 * the key itself. scrambleWithKey builds its key by rotating the first size characters of data,
 * then XORs extra against it.
 */
package io.castle.highwind.android

class XorScrambler {

    companion object Scrambler {

        fun unscrambleWithKey(data: String, key: String) : String {
            var scramble = data.substring(1,data.length)
            val result = ArrayList<String>()
            var i = 0
            // Every input and key character must be a hex digit or parseInt throws
            // NumberFormatException; each result is one hex digit, e.g. 'a' xor '3' gives '9'.
            for (c in scramble.toCharArray()) {
                result.add(
                    Integer.toString(
                        Integer.parseInt(c.toString(), 16) xor Integer.parseInt(key.toCharArray()[i].toString(), 16)
                        , 16)
                )
                i = (i + 1) % key.length
            }
            return result.joinToString("") + key
        }

        fun scrambleWithKey(data: String, size: Int, key : Char, extra: String) : String{
            val extractedData = data.toCharArray().slice(0 until size)
            val extractedDataStr = String(extractedData.toCharArray())
            val prechar = Integer.parseInt(key.toString(), 16)

            // rotate the extracted characters left by the offset given by the key digit
            val chars = extractedDataStr.toCharArray().toTypedArray()
            val length = chars.size
            // Example: data "abcdef", size 4, key 'b' gives prechar 11 and start 11 % 4 = 3, so
            // "abcd" becomes "dabc"; size 0 divides by zero here.
            var start = prechar % length
            val inserted = arrayOf<Char>()
            if (start > chars.size) {
                start = chars.size
            }
            val head = chars.slice(0 until start)
            val moved = chars.slice(start until length)
            val tail = chars.slice(start + length until chars.size)
            val remaining = head + inserted + tail
            val parts = arrayOf(moved.toTypedArray(), remaining.toTypedArray())
            val scrambleKey = String((parts[0] + parts[1]).toCharArray())

            val result = ArrayList<String>()
            var i = 0
            // The output has one hex digit per character of extra, cycling through scrambleKey.
            for (c in extra.toCharArray()) {
                result.add(
                    Integer.toString(
                        Integer.parseInt(c.toString(), 16) xor Integer.parseInt(scrambleKey.toCharArray()[i].toString(), 16)
                        , 16)
                )
                i = (i + 1) % scrambleKey.length
            }
            return result.joinToString("")
        }
    }
}
