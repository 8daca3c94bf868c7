package com.lornelio.ruelala.core.util

import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Opens and reads in the file identified by: [filename] from [assets] and returns its string contents.
 *
 * If necessary, use [params] param to format the string by passing the arguments into
 * [String.format].
 */
fun getAssetContentAsString(
    assets: AssetManager, filename: String, vararg params: String
): String? = runCatching {
    // Lines are joined with no separator, because readLine drops line terminators.
    BufferedReader(InputStreamReader(assets.open(filename))).use {
        val builder = StringBuilder()

        var line = it.readLine()
        while (line != null) {
            builder.append(line)
            line = it.readLine()
        }

        return@use builder.toString()
    }.run {
        // The text is always run through String.format, even with no params. A bad pattern throws,
        // and the error is caught below.
        String.format(this, *params)
    }
}.onFailure { LogSafe.e("getAssetContentAsString", it.localizedMessage) }.getOrNull()
