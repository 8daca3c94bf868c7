/*
 * Maps a boutique type string to one of four layouts, comparing in lowercase under US locale
 * rules.
 */
package com.lanvolix.ruelala.data.model.boutique

import java.util.Locale

enum class BoutiqueType {
    DEFAULT, DS_CAROUSEL, ANIMATED, PRODUCT;

    companion object {
        /**
         * A null or unrecognised string yields DEFAULT; for example, "ProductCarousel" gives
         * PRODUCT.
         */
        fun parseType(typeString: String?): BoutiqueType {
            return if (typeString?.lowercase(Locale.US) == "productcarousel")
                PRODUCT
            else if (typeString?.lowercase(Locale.US) == "datasciencecarousel")
                DS_CAROUSEL
            else if (typeString?.lowercase(Locale.US) == "animated") ANIMATED
            else DEFAULT
        }
    }

}
