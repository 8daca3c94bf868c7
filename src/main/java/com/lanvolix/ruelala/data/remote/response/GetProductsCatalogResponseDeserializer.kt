/*
 * Turns a product catalog JSON payload into a GetProductsCatalogResponse in two passes. First,
 * plain Gson mapping builds the object graph. Then the raw JSON is walked again to fill in what
 * that mapping leaves out. Products and skus are matched to their JSON by array position, which
 * copies over price ranges and each sku's list of sizes. The meta filter options become
 * FilterCategory, FilterCategoryOptions or FilterCategoryGroupOptions, depending on the shape of
 * their options. Each option then gets its value and its owning category, and grouped options also
 * get their group's name.
 */
package com.lanvolix.ruelala.data.remote.response

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterCategoryGroupOptions
import com.lanvolix.ruelala.data.model.product.FilterCategoryOptions
import com.lanvolix.ruelala.data.model.product.deserializePriceRanges
import java.lang.reflect.Type
import java.util.Locale

class GetProductsCatalogResponseDeserializer : JsonDeserializer<GetProductsCatalogResponse> {
    companion object {
        private val TAG = GetProductsCatalogResponseDeserializer::class.java.name

        private const val BRAND = "brand"
        private const val SIZE = "size"
        private const val COLOR = "color"
        private const val FILTER = "filter"
        private const val OPTIONS = "options"
        private const val DISPLAY_NAME = "displayName"
        private const val PRICE_RANGE = "priceRange"
        private const val SKUS = "skus"
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GetProductsCatalogResponse? {
        // Gson needs a TypeToken to keep the String element type at runtime, since a plain class
        // literal would lose it to erasure.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return if (json != null && json.asJsonObject != null) {
            val gson = Gson()
            val gsonRGGProductResponse = gson.fromJson(
                json, GetProductsCatalogResponse::class.java
            )
            // The typed data list was built by Gson from this same array, so element x of each
            // describes the same product.
            val jsonDataJsonArray = json.asJsonObject["data"].asJsonArray
            val nProducts = jsonDataJsonArray.size()
            for (x in 0 until nProducts) {
                val p =
                    gsonRGGProductResponse.data[x]
                val pJson = jsonDataJsonArray[x].asJsonObject
                p.deserializePriceRanges(pJson)
                val skus =
                    gsonRGGProductResponse.data[x].skus
                // A JSON null skus entry is skipped, and skus[y] is paired with skusJson[y] by
                // position.
                if (skus != null && !jsonDataJsonArray[x].asJsonObject[SKUS].isJsonNull) {
                    val skusJson = jsonDataJsonArray[x].asJsonObject[SKUS]
                        .asJsonArray
                    for (y in 0 until skusJson.size()) {
                        val sizesJson = skusJson[y].asJsonObject[SIZE]
                        // Each sku's size value is read as a JSON array of strings, so ["S","M"]
                        // becomes a two-element list.
                        skus[y].sizes = gson.fromJson(sizesJson, type)
                    }
                }
            }
            val filterCategories =
                ArrayList<FilterCategory>()
            val metaJsonArray = getFilterOptionsJsonArray(json)
            if (metaJsonArray != null) {
                for (x in 0 until metaJsonArray.size()) {
                    val obj = metaJsonArray[x].asJsonObject
                    val filterCategoryArray = obj[OPTIONS].asJsonArray
                    if (filterCategoryArray.size() > 0) {
                        // Only the first option decides the subclass: if it has groupName, every
                        // option is treated as a group holding nested options. For example,
                        // {"options":[{"groupName":"Tops","options":[...]}]} becomes
                        // FilterCategoryGroupOptions.
                        if (filterCategoryArray[0].asJsonObject.has("groupName")) {
                            val filterCategoryGroupOptions =
                                gson.fromJson(
                                    metaJsonArray[x],
                                    FilterCategoryGroupOptions::class.java
                                )
                            // The display name, lowercased with the default locale, becomes
                            // filterName.
                            filterCategoryGroupOptions.filterName =
                                obj[DISPLAY_NAME].asString.lowercase(Locale.getDefault())
                            parseFilterCategoryGroupOptions(
                                filterCategoryArray,
                                filterCategoryGroupOptions
                            )
                            filterCategories.add(filterCategoryGroupOptions)
                        } else {
                            val filterCategoryOptions =
                                gson.fromJson(
                                    metaJsonArray[x],
                                    FilterCategoryOptions::class.java
                                )
                            filterCategoryOptions.filterName =
                                obj[DISPLAY_NAME].asString.lowercase(Locale.getDefault())
                            parseFilterCategoryOptions(filterCategoryArray, filterCategoryOptions)
                            filterCategories.add(filterCategoryOptions)
                        }
                    } else {
                        // With an empty options array there is nothing to post-process, so a plain
                        // FilterCategory is kept.
                        val filterCategory =
                            gson.fromJson(metaJsonArray[x], FilterCategory::class.java)
                        filterCategory.filterName = obj[DISPLAY_NAME].asString.lowercase(Locale.getDefault())
                        filterCategories.add(filterCategory)
                    }
                    // The same list instance is assigned on every pass, so the response ends up
                    // holding every category built so far.
                    gsonRGGProductResponse.meta.filterOptions = filterCategories
                }
            }
            gsonRGGProductResponse
        } else {
            LogSafe.d(TAG, "empty response")
            null
        }
    }

    /**
     * Walks two levels. Group i of the JSON pairs with options[i] of the Gson-built object, and
     * nested option j pairs with filterGroup.options[j]. Each option's value comes from the first
     * of size, color or brand found under its filter object, checked in that order.
     */
    private fun parseFilterCategoryGroupOptions(
        optionsArray: JsonArray,
        filterCategoryGroupOptions: FilterCategoryGroupOptions
    ) {
        for (i in 0 until optionsArray.size()) {
            val filter = optionsArray[i].asJsonObject[OPTIONS].asJsonArray
            val filterGroup = filterCategoryGroupOptions.options[i]
            for (j in 0 until filter.size()) {
                val groupOption = filter[j].asJsonObject[FILTER].asJsonObject
                val filterOption = filterGroup.options[j]
                if (groupOption.has(SIZE)) {
                    filterOption.value = getValue(groupOption, SIZE)
                } else if (groupOption.has(COLOR)) {
                    filterOption.value = getValue(groupOption, COLOR)
                } else if (groupOption.has(BRAND)) {
                    filterOption.value = getValue(groupOption, BRAND)
                }
                filterOption.category = filterCategoryGroupOptions
                // Copies the group's name onto each option so it knows which group it is shown
                // under.
                filterOption.filterGroupDisplayValue = filterGroup.groupName
            }
        }
    }

    /**
     * Flat counterpart of the group parser that also checks priceRange as a fourth key. When none
     * of the four keys is present, value is left as Gson set it.
     */
    private fun parseFilterCategoryOptions(
        optionsArray: JsonArray,
        filterCategoryOptions: FilterCategoryOptions
    ) {
        for (i in 0 until optionsArray.size()) {
            val groupOption = optionsArray[i].asJsonObject[FILTER].asJsonObject
            val filterOption = filterCategoryOptions.options[i]
            if (groupOption.has(SIZE)) {
                filterOption.value = getValue(groupOption, SIZE)
            } else if (groupOption.has(COLOR)) {
                filterOption.value = getValue(groupOption, COLOR)
            } else if (groupOption.has(BRAND)) {
                filterOption.value = getValue(groupOption, BRAND)
            } else if (groupOption.has(PRICE_RANGE)) {
                filterOption.value = getPriceRangeValue(groupOption)
            }
            filterOption.category = filterCategoryOptions
        }
    }

    // Null Safe way of getting values from objects if they are contained in the json
    private fun getValue(filter: JsonObject, key: String): String? {
        // A JSON null yields a Kotlin null here rather than letting asString throw.
        return if (filter[key].isJsonNull) null else filter[key].asString
    }

    /**
     * Encodes the range as "lower,upper", so {"lower":10,"upper":50} gives "10,50".
     */
    private fun getPriceRangeValue(filterObject: JsonObject): String {
        val priceRange = filterObject[PRICE_RANGE]
        val jPriceRange = priceRange.asJsonObject
        val lower = jPriceRange["lower"]
        val upper = jPriceRange["upper"]
        return "${lower.asString},${upper.asString}"
    }

    /**
     * Scans the top-level entries for "meta" and returns its "filterOptions" array. It returns
     * null when either key is absent, which makes the caller skip filter parsing.
     */
    private fun getFilterOptionsJsonArray(jsonElement: JsonElement): JsonArray? {
        for ((key, value) in jsonElement.asJsonObject.entrySet()) {
            if (key == "meta") {
                val infoEntries = value.asJsonObject.entrySet()
                for ((key1, value1) in infoEntries) {
                    if (key1 == "filterOptions") return value1.asJsonArray
                }
            }
        }
        return null
    }
}
