package com.lanvolix.ruelala.data.remote.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.model.product.deserializePriceRanges
import java.lang.reflect.Type

/**
 * Gson deserializer that maps the response reflectively, then fills what the plain mapping leaves
 * out: price ranges, a one-element size list per sku, and each sku's position index.
 */
class GetProductResponseDeserializer : JsonDeserializer<GetProductResponse> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GetProductResponse? {

        // Only a null element takes the else branch; a non-object element makes asJsonObject
        // throw.
        return if (json?.asJsonObject != null) {
            // A plain Gson with no adapters registered is used, so mapping the same type does not
            // re-enter this deserializer as context.deserialize would.
            val gsonRGGProductResponse = Gson().fromJson(json, GetProductResponse::class.java)

            deserializePriceToRange(json, gsonRGGProductResponse)

            val skuToSize =
                getSizes(json) //a mapping between each available sku's id and its correlating size
            for (sku in gsonRGGProductResponse.data?.skus ?: emptyList()) {
                val size = skuToSize[sku.id]
                if (size != null) {//should always be true because each sku in the json will have a size, but even if the size isn't present, we won't do anything w/ the sku and it will be skipped
                    val sizeList = ArrayList<String>()
                    sizeList.add(size)
                    sku.sizes = sizeList//in the json, the "size" property is singular, but the RGGSku class has the property as a List<String> representing all the same product sold in different sizes.  Because they are declared as different RGGSkus should treat them like different products.  so I put the singular size from the json into a list of size one.
                }
            }

            // Skus from API do not have index, so it's set here as their array index
            var slurpIndex = 0
            // Runs after the sizes pass; index equals the sku's position in data.skus, so
            // reordering that list afterwards breaks the match.
            for (sku in gsonRGGProductResponse.data?.skus ?: emptyList()) {
                sku.index = slurpIndex++
            }

            gsonRGGProductResponse
        } else {
            LogSafe.d(GetProductResponseDeserializer::class.java.canonicalName, "empty response")
            null
        }
    }

    //map between the different sizes of a given product and its corresponding sku.  each product variation will have a different sku.
    //creates a mapping between each available sku's id and its correlating size.  a single variation may have different sizes
    //each with their corresponding sku.  should be unique.
    private fun getSizes(json: JsonElement): Map<String, String> {
        // Reads only data.skus from the raw JSON. If two skus share an id, the later one's size
        // wins.
        val output = HashMap<String, String>()
        for ((key, value) in json.asJsonObject.entrySet()) {
            if (key == "data" && value.isJsonObject) {
                val dataEntries = value.asJsonObject.entrySet()
                for ((key1, value1) in dataEntries) {
                    if (key1 == "skus") {
                        val skusArray = value1.asJsonArray
                        for (sku in skusArray) {
                            var skuId: String? = null
                            var size: String? = null
                            val skuEntries = sku.asJsonObject.entrySet()
                            for ((key2, value2) in skuEntries) {
                                if (key2 == "size") {
                                    // toString gives the JSON text, so a string keeps its quotes
                                    // and a JSON null becomes "null", which is filtered below.
                                    size = value2.toString()
                                } else if (key2 == "id") {
                                    skuId = value2.toString()
                                }
                            }
                            if (skuId != null && size != null && !size.equals("null", ignoreCase = true)) {
                                // Strips the surrounding quotes, e.g. the JSON string "S12"
                                // arrives as "\"S12\"" and is stored as S12.
                                val skuIdWOQuotes = skuId.substring(1, skuId.length - 1)
                                val sizeWOQuotes = size.substring(1, size.length - 1)
                                output[skuIdWOQuotes] = sizeWOQuotes
                            }
                        }
                        // Only the first skus entry under data is read.
                        break
                    }
                }
            }
        }
        return output
    }

    /**
     * Price ranges are read from the raw data object and written onto the already mapped product.
     */
    private fun deserializePriceToRange(
        json: JsonElement,
        gsonRGGProductResponse: GetProductResponse
    ) {
        val dataElement = json.asJsonObject.get("data")
        if (dataElement != null && dataElement.isJsonObject) {
            val product = gsonRGGProductResponse.data
            product.deserializePriceRanges(dataElement.asJsonObject)
        }
    }
}
