/*
 * Paging metadata for product-group results. The numeric fields hold -1 until they are set.
 */
package com.lanvolix.ruelala.data.remote.response

data class GetProductGroupResponseMeta(
    var next: String? = null,
    var prev: String? = null,
    var totalObjects: Int = -1,
    var currentPage: Int = -1,
    var totalPages: Int = -1,
    var pageSize: Int = -1
)
