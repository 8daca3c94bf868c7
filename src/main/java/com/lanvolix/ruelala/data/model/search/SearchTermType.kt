package com.lanvolix.ruelala.data.model.search

/**
 * Represents the different search term types
 */
sealed class SearchTermType(val displayName: String) {
    /**
     * displayName is fixed per object, so BrandSearch always carries "Brand".
     */
    object SearchQuery : SearchTermType("Search Query")
    object BrandSearch : SearchTermType("Brand")

}
