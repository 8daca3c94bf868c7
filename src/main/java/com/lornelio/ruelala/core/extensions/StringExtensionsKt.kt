/*
 * String helpers for image URLs, bold spans, hex digests, digit filtering and checks on URI
 * authority.
 */
@file:JvmName("StringExtensionsKt")

package com.lornelio.ruelala.core.extensions

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.google.common.base.CharMatcher
import java.security.MessageDigest

fun String.convertToImageUrl(): String {
    return "https://$this"
}

/**
 * The match is anchored only at the end and needs no dot, so any string ending in those letters
 * counts, while mixed case such as Png does not.
 */
fun String.isImageRequest(): Boolean {
    return Regex(".*(png|jpe?g|gif|bmp|JPE?G)$").containsMatchIn(this)
}

fun String.boldKeywords(startIndex: Int, endIndex: Int) =
    SpannableString(this)
        .apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

fun String.highlight(query: String): SpannableString {
    val spannable = SpannableString(this)
    // Only the receiver is lowercased, so the query must already be lowercase to match. Only the
    // first occurrence is bolded.
    val startIndex = this.lowercase().indexOf(query)
    if (startIndex >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + query.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return spannable
}

fun String.hash(algorithm: String): String {
    val bytes = this.toByteArray()
    val md = MessageDigest.getInstance(algorithm)
    val digest = md.digest(bytes)

    val result = StringBuilder()
    // Each byte becomes two lowercase hex digits, so a 32-byte SHA-256 digest gives 64 characters.
    digest.forEach { eachByte ->
        result.append(String.format("%02x", eachByte))
    }
    return result.toString()
}

fun String?.digitsOnly(): String {
    // Null gives an empty string, and "a1b2" gives "12".
    return if (this == null) "" else CharMatcher.inRange('0', '9').retainFrom(this)
}

fun String.isNarvarDeepLink(): Boolean {
    return when (Uri.parse(this).authority) {
        "store-one.tracking.example", "store-two.tracking.example" -> true
        else -> false
    }
}
