/*
 * Wraps a list of upsell products, and hasData reports true whatever the list holds.
 */
package com.lanvolix.ruelala.data.remote.response

import com.lanvolix.ruelala.data.model.product.UpsellProduct

class GetProductsUpsellResponse(val data: List<UpsellProduct>) :
    V3ApiResponse() {
    override fun hasData(): Boolean {
        return true
    }
}
