/*
 * Deserializes a get-offer response with Gson, then copies each shipment's shipNode onto every
 * shipping method inside it. It also stores each shipment's position in the list as its
 * shipmentIndex. The rebuilt shipment list is written back onto the response's data before it is
 * returned.
 */
package com.lanvolix.ruelala.data.remote.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lanvolix.ruelala.data.model.offer.ShippingMethod
import com.lornelio.ruelala.core.util.LogSafe
import java.lang.reflect.Type

class GetOfferResponseDeserializer : JsonDeserializer<GetOfferResponse> {

    companion object {
        val TAG = "GetOfferResponseDeserializer"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GetOfferResponse? {
        // The return inside this block exits deserialize itself, because run is inline.
        val offer = json.asJsonObject?.run {
            // A fresh Gson is used instead of context, so this deserializer is not re-entered for
            // the same type, and adapters registered on the calling Gson do not apply here.
            val offerResponse = Gson().fromJson(json, GetOfferResponse::class.java)
            // Shipping Methods do not contain the shipNode property.
            // Add it from their shipment after deserialization
            val shipments = offerResponse?.data?.shipments ?: arrayListOf()
            for (i in shipments.indices) {
                val currentShipment = shipments[i]
                var shippingMethods = arrayListOf<ShippingMethod>()
                for (shippingMethod in currentShipment.shippingMethods) {
                    // The !! throws if the parsed list holds a null shipping method.
                    val updated = shippingMethod!!.copy(shipNode = currentShipment.shipNode)
                    shippingMethods.add(updated)
                }
                shipments[i] = currentShipment.copy(shippingMethods = shippingMethods)
                // The index is the list position, so the third shipment gets shipmentIndex 2.
                shipments[i] = shipments[i].copy(shipmentIndex = i)
            }
            // When data is null, data stays null, because the copy is never made.
            offerResponse?.apply { offerResponse?.data = offerResponse?.data?.copy(shipments = shipments) }
            return offerResponse
        }

        if (offer == null) {
            LogSafe.d(TAG, "empty getOffer response")
        }

        return offer
    }
}
