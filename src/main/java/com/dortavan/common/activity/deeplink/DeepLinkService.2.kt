package com.dortavan.common.activity.deeplink

import android.content.Intent
import android.net.Uri

import com.lornelio.ruelala.core.util.UriParts

fun Intent.deepLinkParts(): DeepLinkIntentParts {
    // Absent extras default to false here and to 0 on the next line.
    val processedExtra = this.getBooleanExtra("processedExtra", false)
    val analyticsSession = this.getIntExtra("AnalyticsSession", 0)
    return DeepLinkIntentParts(
        action = action,
        processedExtra = processedExtra,
        appAnalyticsSessionId = analyticsSession,
        data = dataString,
        getStringExtra = { key -> getStringExtra(key) },
        putExtra = { key, value ->
            when (value) {
                is String -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                else -> Unit
            }
        }
    )
}

fun Uri.uriParts(): UriParts {
    // Multi-valued query parameters are separated by "|"
    val queries = queryParameterNames?.map { name ->
        name to getQueryParameter(name)?.split("|")
    }?.toMap()
    return UriParts(
        raw = toString(),
        scheme = scheme,
        host = host,
        pathSegments = pathSegments,
        queries = queries
    )
}
