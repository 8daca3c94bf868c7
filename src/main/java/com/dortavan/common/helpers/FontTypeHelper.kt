/*
 * Maps a font family and a FontStyle to a font resource, then loads it through ResourcesCompat,
 * which also works on older API levels.
 */
package com.dortavan.common.helpers

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.dortavan.common.R

class FontTypeHelper {

    /**
     * Not every family defines every style; any style a family does not support falls back to that
     * family's regular font.
     */
    enum class FontStyle { REGULAR, ITALIC, SEMIBOLD, BOLD, LIGHT }

    companion object {

        /**
         * Open Sans is the only family with a font for all five styles.
         */
        fun getOpenSansTypeFace(context: Context, style: FontStyle) : Typeface? {
            val id = when(style) {
                FontStyle.REGULAR -> R.font.opensans_regular
                FontStyle.ITALIC -> R.font.opensans_italic
                FontStyle.SEMIBOLD -> R.font.opensans_semibold
                FontStyle.BOLD -> R.font.opensans_bold
                FontStyle.LIGHT -> R.font.opensans_light
            }

            return ResourcesCompat.getFont(context, id)
        }

        /**
         * Nunito Sans has no italic or light file, so ITALIC and LIGHT load nunitosans_regular.
         */
        fun getNunitoSansTypeFace(context: Context, style: FontStyle) : Typeface? {
            val id = when(style) {
                FontStyle.REGULAR -> R.font.nunitosans_regular
                FontStyle.SEMIBOLD -> R.font.nunitosans_semibold
                FontStyle.BOLD -> R.font.nunitosans_bold
                else -> R.font.nunitosans_regular
            }

            return ResourcesCompat.getFont(context, id)
        }

        /**
         * Cabin also has no italic or light; those styles load cabin_regular.
         */
        fun getCabinTypeFace(context: Context, style: FontStyle) : Typeface? {
            val id = when (style) {
                FontStyle.REGULAR -> R.font.cabin_regular
                FontStyle.SEMIBOLD -> R.font.cabin_semibold
                FontStyle.BOLD -> R.font.cabin_bold
                else -> R.font.cabin_regular
            }
            return ResourcesCompat.getFont(context, id)
        }
    }

}
