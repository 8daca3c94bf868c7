/*
 * Turns an array of Integer values into bytes through ByteEncoder and then into URL-safe Base64
 * text with no padding and no line breaks, through one shared static Packer.
 */
package io.castle.highwind.android;

import android.util.Base64;

import kotlin.text.Charsets;

public final class BytePacker {

    public static final Packer encoder = new Packer();

    public static final class Packer {
        public final String encode(Integer[] integers) {
            byte[] bytes = ByteEncoder.toBytes(integers);
            return new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Charsets.UTF_8);
        }
    }
}
