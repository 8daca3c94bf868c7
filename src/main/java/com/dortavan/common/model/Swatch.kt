/*
 * Lists the color and pattern swatches, each pairing a label with a drawable. getSwatchResourceId
 * looks them up by constant name.
 */
package com.dortavan.common.model

import androidx.annotation.DrawableRes
import com.dortavan.common.R

enum class Swatch(val label: String, @DrawableRes val resourceId: Int) {
    black("black", R.drawable.color_swatch_black),
    gray("gray", R.drawable.color_swatch_gray),
    /**
     * grey is an alias for gray and shares its drawable.
     */
    grey("grey", R.drawable.color_swatch_gray),
    white("white", R.drawable.color_swatch_white),
    beige("beige", R.drawable.color_swatch_beige),
    brown("brown", R.drawable.color_swatch_brown),
    purple("purple", R.drawable.color_swatch_purple),
    blue("blue", R.drawable.color_swatch_blue),
    green("green", R.drawable.color_swatch_green),
    yellow("yellow", R.drawable.color_swatch_yellow),
    orange("orange", R.drawable.color_swatch_orange),
    pink("pink", R.drawable.color_swatch_pink),
    red("red", R.drawable.color_swatch_red),
    bronze("bronze", R.drawable.color_swatch_bronze),
    copper("copper", R.drawable.color_swatch_copper),
    leopard("leopard", R.drawable.color_swatch_leopard),
    metallic("metallic", R.drawable.color_swatch_metallic),
    /**
     * This is the only label that differs from its constant name, and the lookup map keys on the
     * name multi, not multicolor.
     */
    multi("multicolor", R.drawable.color_swatch_multi),
    plaid("plaid", R.drawable.color_swatch_plaid),
    zebra("zebra", R.drawable.color_swatch_zebra)
}
