package com.lanvolix.ruelala.data.model.search

/**
 * Where the search action source came from
 */
enum class SearchActionSource {
    NewSearch, //Keyboard
    SearchQuery, //SearchBrand
    SearchBrandSuggestion, //Brand Search
    PDPShopAll, //Either Brand or Department or Category
    /**
     * All Brand values record a brand tap and differ only in which listing it came from.
     */
    BrandAtoZ, //Brand Click from A-Z brands Listing
    BrandRecentSearch, //Brand Click from Recent Searches
    BrandTrending, //Brand Click from Trending Listing
    BrandFeatured //Brand Click from Featured Listing
}
