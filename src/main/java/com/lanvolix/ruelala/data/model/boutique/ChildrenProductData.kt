/*
 * Holds one child product group's image, name and two numeric identifiers, all nullable.
 */
package com.lanvolix.ruelala.data.model.boutique

class ChildrenProductData(
        var productGroupImage: String?,
        var productGroupContextId: Long?,
        var productGroupName: String?,
        var productGroupBusinessId: Long?
)
