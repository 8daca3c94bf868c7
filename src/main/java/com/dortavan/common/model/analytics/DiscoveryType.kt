package com.dortavan.common.model.analytics

/**
 * How the member came to a product or list. typeValue is what analytics report as the
 * session's discovery_type; idPrefix starts each discovery session id.
 */
enum class DiscoveryType(val typeValue: String, val idPrefix: String) {
    Boutique("boutique", "btq"),
    Brand("brand", "brd"),
    Category("category", "cat"),
    Direct("direct", "dir"),
    MembersShopped("members_shopped", "msh"),
    RecentlyViewed("recently_viewed", "rv"),
    Search("search", "srch"),
    SimilarProduct("similar_product", "sim");

    companion object {
        /** The type whose typeValue matches, or null when none does. */
        @JvmStatic
        fun discoveryTypeFromTypeValue(typeValue: String?): DiscoveryType? =
            values().firstOrNull { it.typeValue == typeValue }
    }
}
