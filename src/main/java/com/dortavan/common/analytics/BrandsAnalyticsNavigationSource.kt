/*
 * Names the brand-browsing entry points reported to analytics, each with its event string.
 */
package com.dortavan.common.analytics

enum class BrandsAnalyticsNavigationSource(val analyticsName: String) {
    BrandsRecentVisits("brands_recent_visits"),
    BrandsHardcoded("brands_hardcoded"),
    BrandsFeatured("brands_featured"),
    BrandsAZ("brands_az"),
    BrandsTypeahead("search_brand_typeahead"),
    RecentBrandSearch("search_recent_brand")
}
