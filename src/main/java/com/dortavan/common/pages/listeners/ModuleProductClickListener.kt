/*
 * Callback for a tapped product and its list position.
 */
package com.dortavan.common.pages.listeners

import com.lanvolix.ruelala.data.model.product.RGGProduct

interface ModuleProductClickListener {
    fun onProductClicked(product: RGGProduct, position: Int)
}
