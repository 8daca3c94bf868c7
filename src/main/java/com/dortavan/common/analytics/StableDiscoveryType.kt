package com.dortavan.common.analytics

/**
 * Each constant keys at most one stored session in DiscoverySessionManager.
 */
enum class StableDiscoveryType() {
    /** Sessions started from a carousel */
    Carousel
}
