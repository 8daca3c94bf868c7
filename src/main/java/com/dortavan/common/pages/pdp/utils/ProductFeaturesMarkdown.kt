package com.dortavan.common.pages.pdp.utils

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku

/**
 * Supplies the product-features markdown, which is the same features text as
 * ProductDetailsMarkdown, from the selected or first SKU.
 */
class ProductFeaturesMarkdown(product: RGGProduct, selectedSku: Sku?) : MarkdownComponent(product, selectedSku) {
    override fun selectedValue(): String? = selectedSku?.features

    override fun defaultValue(): String =  product.skus?.get(0)?.features ?: ""


}
