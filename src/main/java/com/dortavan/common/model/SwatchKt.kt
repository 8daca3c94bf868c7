/*
 * Resolves a color name to its swatch drawable id, building a map keyed by constant name on the
 * first call.
 */
@file:JvmName("SwatchKt")

package com.dortavan.common.model

import androidx.annotation.DrawableRes
import java.util.HashMap
import java.util.Locale

private var swatchIds: HashMap<String, Int>? = null

@DrawableRes
fun getSwatchResourceId(name: String): Int? {
    val ids = swatchIds ?: run {
        val map = HashMap<String, Int>()
        for (item in Swatch.values()) {
            map[item.name] = item.resourceId
        }
        swatchIds = map
        map
    }
    // "Red " becomes "red" and matches, while "Dark Red" becomes "darkred" and gives null.
    return ids[name.trim { it <= ' ' }.lowercase(Locale.US).replace(" ", "")]
}
