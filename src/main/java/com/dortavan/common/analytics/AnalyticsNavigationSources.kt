/*
 * Turns a search action's source into the analytics navigation source for search events, or into
 * null for actions that have none.
 */
package com.dortavan.common.analytics

import com.lanvolix.ruelala.data.model.search.SearchActionSource

fun SearchActionSource.toSearchActionNavigationSource(): AnalyticsNavigationSource? {
    return when (this) {
        SearchActionSource.NewSearch -> AnalyticsNavigationSource.RegularSearch
        SearchActionSource.SearchQuery -> AnalyticsNavigationSource.RecentSearchTerm
        SearchActionSource.BrandRecentSearch -> AnalyticsNavigationSource.RecentBrandSearch
        // Brand suggestions share the recent-brand value, so both report "search_recent_brand".
        SearchActionSource.SearchBrandSuggestion -> AnalyticsNavigationSource.RecentBrandSearch
        SearchActionSource.PDPShopAll -> null
        SearchActionSource.BrandAtoZ -> null
        SearchActionSource.BrandFeatured -> null
        SearchActionSource.BrandTrending -> null
    }
}
