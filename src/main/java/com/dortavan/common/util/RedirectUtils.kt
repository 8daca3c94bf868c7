/*
 * Picks help-page links for returns and shipping from the application name and its
 * international-shipping flag, and turns a request Uri into a viewing or email Intent. Unknown app
 * names yield an empty link.
 */
package com.dortavan.common.util

import android.content.Intent
import android.net.MailTo
import android.net.Uri

import com.dortavan.common.base.BaseApplication

import java.util.Locale

fun getReturnsUrl(): String {
    val app = BaseApplication.getInstance()
    // Lowercasing with Locale.US keeps the match case-insensitive and independent of the device
    // locale; each known name chooses between an international and a domestic article.
    return when(app.appName.lowercase(Locale.US)) {
        "ruelala" -> {
            if (app.isShippingInternational)
                "https://help.store-a.example/hc/en-us/articles/360020772034"
            else
                "https://store-a-support.example/hc/en-us/articles/360009796773"
        }
        "gilt" -> {
            if (app.isShippingInternational)
                "https://help.store-b.example/hc/en-us/articles/360020964093"
            else
                "https://store-b-support.example/hc/en-us/articles/360005934953"
        }
        else -> {
            ""
        }
    }
}

fun getShippingUrl(): String {
    val app = BaseApplication.getInstance()
    return when(app.appName.lowercase(Locale.US)) {
        "ruelala" -> {
            if (app.isShippingInternational)
                "https://help.store-a.example/hc/en-us/articles/360011414754"
            else
                "https://store-a-support.example/hc/en-us/articles/360009798893"
        }
        "gilt" -> {
            if (app.isShippingInternational)
                "https://help.store-b.example/hc/en-us/articles/360012053013"
            else
                "https://store-b-support.example/hc/en-us/articles/360005927773"
        }
        else -> {
            ""
        }
    }
}

fun getIntentFromRequest(uri: Uri?): Intent? {
    var intent: Intent? = Intent()

    // A null uri becomes the string "null", matching neither branch, so the result is null, as for
    // any link that is neither a PDF nor mailto.
    if (uri.toString().endsWith(".pdf")) {
        intent?.action = Intent.ACTION_VIEW
        intent?.setDataAndType(uri, "application/pdf")

    } else if (uri.toString().startsWith("mailto:")) {
        // Only the recipient is taken from the parsed address, wrapped in a one-element array
        // because EXTRA_EMAIL expects an array.
        val mailTo = MailTo.parse(uri.toString())
        intent?.action = Intent.ACTION_SEND
        intent?.type = "message/rfc822"
        intent?.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))

    } else{
        intent = null
    }
    return intent
}
