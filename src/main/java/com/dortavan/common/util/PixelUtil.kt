package com.dortavan.common.util

import android.content.Context
import android.util.TypedValue

/**
 * Conversions between dp, sp and pixels for the given context's display metrics.
 */
object PixelUtil {

    @JvmStatic
    fun convertDpToPixels(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun convertSpToPixels(sp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * The inverse of convertSpToPixels, so it follows the user's font scale.
     */
    @JvmStatic
    fun convertPixelsToSp(px: Int, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return px / (metrics.density * context.resources.configuration.fontScale)
    }
}
