/*
 * Names the search entry points reported to analytics, each with its event string.
 */
package com.dortavan.common.analytics

enum class AnalyticsNavigationSource(val analyticsName: String) {
    RegularSearch("search_term"),
    RecentSearchTerm("search_recent_term"),
    RecentBrandSearch("search_recent_brand")
}
