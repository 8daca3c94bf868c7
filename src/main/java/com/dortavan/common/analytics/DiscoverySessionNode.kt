package com.dortavan.common.analytics

/** Helper node for establishing and moving through a previous/next discovery iteration */
class DiscoverySessionNode(val session: DiscoverySession) {
    /**
     * This is cleared when returning to this node, so a newly linked session replaces the old
     * forward branch.
     */
    var next: DiscoverySessionNode? = null
    var prev: DiscoverySessionNode? = null
}
