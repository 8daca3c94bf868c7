/*
 * Finds the first shipment item whose skuContextId matches, or null; containsSku only tests that
 * lookup.
 */
package com.lanvolix.ruelala.data.model.offer

fun List<ShipmentItem>.containsSku(skuContextId: String) = getSpecificShipmentItem(skuContextId) != null

fun List<ShipmentItem>.getSpecificShipmentItem(skuContextId: String) =
        firstOrNull { it.skuContextId == skuContextId }
