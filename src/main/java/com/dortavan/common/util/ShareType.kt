/*
 * Pairs each kind of share with the MIME type it uses.
 */
package com.dortavan.common.util

enum class ShareType(val description: String) {
    PLAIN_TEXT("text/plain"),
    IMAGE("image/jpeg"),
    MULTIPLE("image/*")
}
