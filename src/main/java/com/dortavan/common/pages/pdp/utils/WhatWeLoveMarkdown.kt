/*
 * Supplies MarkdownComponent with highlights text: the selected SKU's highlights, and by default
 * the first SKU's highlights or an empty string.
 */
package com.dortavan.common.pages.pdp.utils

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku

class WhatWeLoveMarkdown (
        product: RGGProduct,
        selectedSku: Sku?) : MarkdownComponent(product, selectedSku) {

    override fun selectedValue(): String? = selectedSku?.highlights
    override fun defaultValue(): String = product.skus?.get(0)?.highlights ?: ""

}
