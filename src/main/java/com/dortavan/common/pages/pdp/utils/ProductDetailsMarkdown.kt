package com.dortavan.common.pages.pdp.utils

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku

/**
 * Supplies the product-details markdown: the selected SKU's features, else the first SKU's
 * features.
 */
class ProductDetailsMarkdown(product: RGGProduct, selectedSku: Sku?) : MarkdownComponent(product, selectedSku) {
    override fun selectedValue(): String? = selectedSku?.features

    override fun defaultValue(): String =  product.skus?.get(0)?.features ?: ""


}
