/*
 * Mutable brand record whose nullable fields all default to null.
 */
package com.lanvolix.ruelala.data.model.search

class Brand {
    @JvmField
    var name: String? = null
    var url: String? = null
    var normalizedName: String? = null
    var isFeatured: Boolean? = null
    var isLuxury: Boolean? = null
}
