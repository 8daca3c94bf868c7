/*
 * Converts between integers, strings and lowercase hex text at two hex digits per byte. byteToHex
 * is the base step that the other encoders call.
 */
package io.castle.highwind.android;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class HexUtil {
    public static final String hexToString(final String s) {
        String result = "";
        for (String v : StringsKt.chunked(s, 2)) {
            result += Character.toChars(Integer.parseInt(v, 16) & 0xff)[0];
        }

        return result;
    }

    public static final String byteToHex(int b) {
        // Keeps the low 8 bits, prefixes "0" and takes the last two characters; for example, 5
        // gives "05", 255 gives "ff" and 256 gives "00".
        String s = "0" + Integer.toString(b & 0xff, 16);
        return StringsKt.slice(s, RangesKt.until(s.length() - 2, s.length()));
    }

    public static final String toSizedHex(int a, int sizeInBytes) {
        // Caps the value at the largest number that fits in sizeInBytes, emits the bytes high
        // first, then left-pads with zeros to two digits per byte. For example, (300, 2) gives
        // "012c", (70000, 2) gives "ffff", and zero or a negative value gives only the padding.
        int mxa = (int) Math.min(Math.pow(2, sizeInBytes * 8) - 1, a);

        String out = "";

        while (mxa > 0) {
            out = byteToHex(mxa) + out;
            mxa >>>= 8;
        }

        int len = sizeInBytes * 2;
        if (len > 0) {
            while (out.length() < len) {
                out = "0" + out;
            }
        }
        return out;
    }

    public static final String stringToHex(final String s) {
        String out = "";

        for (char c : s.toCharArray()) {
            out += byteToHex(c);
        }

        return out;
    }


    public static final String arrayToHex(Integer[] arr) {
        String out = "";

        for (int i : arr) {
            out += byteToHex(i);
        }

        return out;
    }

    public static final String nibblesToHex(String data) {
        String out = "";

        for (char c : data.toCharArray()) {
            int i = c & 0xf;
            out += Integer.toString(i, 16);
        }

        return out;
    }
}
