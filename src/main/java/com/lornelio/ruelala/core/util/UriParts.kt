package com.lornelio.ruelala.core.util

/**
 * Data object that holds deconstructed URI parts separated into scheme, host,
 * path, and query.
 */
data class UriParts(
    val uri: String,
    val scheme: String?,
    val host: String?,
    val pathSegments: List<String>?,
    val queryParams: Map<String, List<String>>?,
)
