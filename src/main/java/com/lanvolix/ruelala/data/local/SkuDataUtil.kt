/*
 * Builds JSON mapping each SKU id to its boutique id as eventId and returns it Base64-encoded.
 */
package com.lanvolix.ruelala.data.local

import android.util.Base64
import com.lanvolix.ruelala.data.model.offer.ShipmentItem

object SkuDataUtil {

    /**
     * Creates Base64-encoded JSON sku data string
     */
    fun createSkuData(shipments: List<ShipmentItem>): String {
        val skuDataBuilder = StringBuilder("{")

        shipments.forEachIndexed { index, shipment ->
            skuDataBuilder.append(
                "\"${shipment.skuBusinessId}\":{\"eventId\":${shipment.boutiqueBusinessId}}"
            )

            // No comma follows the last entry; an empty list yields "{}".
            if (index + 1 != shipments.size) {
                skuDataBuilder.append(",")
            }
        }

        skuDataBuilder.append("}")

        // Base64.DEFAULT inserts line breaks, so trim and replace leave one unbroken line.
        return Base64.encodeToString(skuDataBuilder.toString().toByteArray(), Base64.DEFAULT)
            .trim()
            .replace("\n", "")
    }
}
