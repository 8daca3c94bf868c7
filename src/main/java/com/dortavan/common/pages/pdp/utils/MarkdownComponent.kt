/*
 * Chooses a product section's markdown text: the selected SKU's value when not null, empty text
 * when the product has no SKUs, otherwise the subclass default.
 */
package com.dortavan.common.pages.pdp.utils

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku

abstract class MarkdownComponent(
    val product: RGGProduct,
    val selectedSku: Sku?
) {

    abstract fun selectedValue(): String?
    abstract fun defaultValue(): String

    fun buildInput(): String =
        selectedValue() ?: if (product.skus.isNullOrEmpty()) ""
        else defaultValue()
}
