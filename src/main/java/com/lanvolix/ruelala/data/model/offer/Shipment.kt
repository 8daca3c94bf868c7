/*
 * Holds one shipment's items, ship node and available shipping methods, and works out which method
 * applies.
 */
package com.lanvolix.ruelala.data.model.offer

import com.lanvolix.ruelala.data.model.gfh.GFHInfo

data class Shipment(
        val gdEligible: Boolean = false,
        val items: ArrayList<ShipmentItem> = arrayListOf(),
        val shipNode: String? = null,
        val shippingMethods: ArrayList<ShippingMethod> = arrayListOf(),
        val gfhInfo: GFHInfo?,
        @Transient val shipmentIndex: Int = 0
) {
        /**
         * A sole method counts as chosen even when its flag is false; with several, the first
         * flagged one wins, and null means an empty list or no flag set.
         */
        val selectedShippingMethod: ShippingMethod? get() {
                if (shippingMethods.size == 1) {
                        return shippingMethods[0]
                }
                for (ele in shippingMethods) {
                        if (ele.selected) {
                                return ele
                        }
                }
                return null
        }
}
