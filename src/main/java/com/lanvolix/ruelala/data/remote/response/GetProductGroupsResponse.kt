/*
 * Product groups plus paging meta. hasData is false when the group list is either missing or
 * empty.
 */
package com.lanvolix.ruelala.data.remote.response

import com.lanvolix.ruelala.data.model.boutique.ProductGroup

class GetProductGroupsResponse : V3ApiResponse() {

    var meta: GetProductGroupResponseMeta? = null
    var data: List<ProductGroup>? = null

    override fun hasData(): Boolean {
        return data != null && data!!.isNotEmpty()
    }
}
