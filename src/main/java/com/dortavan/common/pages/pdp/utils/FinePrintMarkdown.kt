/*
 * Supplies the fine-print markdown for the product page: the selected SKU's terms, else the first
 * SKU's terms.
 */
package com.dortavan.common.pages.pdp.utils

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku

class FinePrintMarkdown(product: RGGProduct, selectedSku: Sku?) : MarkdownComponent(product, selectedSku) {
    override fun selectedValue(): String? = selectedSku?.terms

    override fun defaultValue(): String =  product.skus?.get(0)?.terms ?: ""


}
