/*
 * Product group record whose properties all have defaults, so it can be built empty with inventory
 * zero.
 */
package com.lanvolix.ruelala.data.model.boutique

data class ProductGroup(
        var name: String? = null,
        var totalInventory: Int = 0,
        var groupBusinessId: String? = null,
        var groupId: String? = null,
        var images: ProductGroupImageUrls? = null,
        var productContextId: String? = null
)
