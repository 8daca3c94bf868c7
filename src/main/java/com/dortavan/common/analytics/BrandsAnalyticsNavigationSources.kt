/*
 * Turns a search action's source into the analytics source for brand navigation, or into null for
 * new searches and shop-all actions; the annotation names the generated Java class
 * BrandsAnalyticsNavigationSourceKt.
 */
@file:JvmName("BrandsAnalyticsNavigationSourceKt")

package com.dortavan.common.analytics

import com.lanvolix.ruelala.data.model.search.SearchActionSource

fun SearchActionSource.toBrandNavigationSource(): BrandsAnalyticsNavigationSource? {
    return when (this) {
        SearchActionSource.NewSearch -> null
        SearchActionSource.SearchQuery -> BrandsAnalyticsNavigationSource.RecentBrandSearch
        SearchActionSource.SearchBrandSuggestion -> BrandsAnalyticsNavigationSource.BrandsTypeahead
        SearchActionSource.BrandRecentSearch -> BrandsAnalyticsNavigationSource.BrandsRecentVisits
        // Trending brands are reported under the hardcoded value, "brands_hardcoded".
        SearchActionSource.BrandTrending -> BrandsAnalyticsNavigationSource.BrandsHardcoded
        SearchActionSource.BrandAtoZ -> BrandsAnalyticsNavigationSource.BrandsAZ
        SearchActionSource.BrandFeatured -> BrandsAnalyticsNavigationSource.BrandsFeatured
        SearchActionSource.PDPShopAll -> null
    }
}
