/*
 * Wraps shopped products, and hasData is true only for a non-null, non-empty list.
 */
package com.lanvolix.ruelala.data.remote.response

import com.lanvolix.ruelala.data.model.product.SmallProduct

class GetShoppedProductsResponse(val data: List<SmallProduct>?) : V3ApiResponse() {
    override fun hasData(): Boolean {
        return !(data == null || data.isEmpty())
    }
}
