/*
 * Derives a user id from a member id, prefixing the fleet name for non-production fleets.
 */
package com.dortavan.common.util

import com.lanvolix.ruelala.data.remote.RequestStore

/**
 * Helper to obtain user ids used in Iterable.
 */
object IterableHelper {
    private const val PRODUCTION_FLEET = "goat"
    fun getIterableUserId(memberId: String): String {
        // The !! requires RequestStore to hold a fleet name; fleet "qa1" and member "42" give
        // "qa1_42".
        val fleetName = RequestStore.getInstance().fleetName!!
        return if (!isProductionFleet(fleetName)) "${fleetName}_$memberId" else memberId
    }

    private fun isProductionFleet(fleetName: String): Boolean {
        return PRODUCTION_FLEET == fleetName
    }
}
