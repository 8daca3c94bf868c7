/*
 * Turns deep link query parameters into product list settings. Size, brand and color keys each
 * become a filter category with one option per value. Department, division and class are combined
 * into a single category wrapper. The hideSoldOut, orderBy and pageSize keys become single values.
 * All parsing runs once in the init block, which fills the public properties from the constructor
 * map. Each property stays null when its keys are absent or its value cannot be parsed.
 */
package com.dortavan.common.activity.deeplink

import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterCategoryOptions
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.lanvolix.ruelala.data.model.product.FilterType
import com.lanvolix.ruelala.data.model.product.SortOption
import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.lanvolix.ruelala.data.model.search.ProductsCategoryFilters

class DeepLinkProductListOptions(deepLinkParams: Map<String, List<String>>, standardSortOptions: List<SortOption>) {

    /**
     * Builds one FilterCategory for each size, brand or color key in the map, in the map's
     * iteration order, and ignores every other key.
     */
    private fun getFilterDeepLinkParams(queryParams: Map<String, List<String>>) : List<FilterCategory>? {
        val filters = mutableListOf<FilterCategory>()
        val filterKeys = arrayOf(FilterType.Size.localName, FilterType.Brand.localName, FilterType.Color.localName)
        queryParams.forEach {
            if (filterKeys.contains(it.key)) {
                val filterCategory = filterCategoryFromParams(queryKey = it.key, queryValue = it.value)
                if (filterCategory != null) {
                    filters.add(filterCategory)
                }
            }
        }
        // An empty result becomes null rather than an empty list, so callers can tell "no filter
        // parameters" from a real filter.
        return if (filters.count() > 0) filters else null
    }

    /**
     * Each value in the list becomes one FilterOption that points back to the shared category. For
     * example, brand=["A","B"] gives a category named after the brand key with two options.
     */
    private fun filterCategoryFromParams(queryKey: String, queryValue: List<String>?) : FilterCategoryOptions? {
        if (queryValue == null) return null
        val category = FilterCategoryOptions()
        category.filterName = queryKey
        // Each option's category field refers to the same object whose options list is set
        // afterwards, so options and category reference each other.
        val filterOptions = queryValue.map {
            val option = FilterOption()
            option.value = it
            option.category = category
            return@map option
        }
        category.options = filterOptions
        return category
    }

    /**
     * Collects the department, division and class keys and returns null when none of them is
     * present.
     */
    private fun categoriesFromParams(queryParams: Map<String, List<String>>) : ProductsCategory? {
        val queryMap = mutableMapOf<String, List<String>>()
        val categoryQueryTypes = arrayOf(FilterType.Department.localName, FilterType.Division.localName, FilterType.Class.localName)
        queryParams.entries.forEach {
            if (categoryQueryTypes.contains(it.key)) {
                queryMap[it.key] = it.value
            }
        }
        if (queryMap.isEmpty()) {
            return null
        } else {
            val wrapper = ProductsCategory()
            val filters = ProductsCategoryFilters()
            // Only the first value of each key is used, and a missing key leaves its field null.
            filters.department = queryMap[FilterType.Department.localName]?.get(0)
            filters.division = queryMap[FilterType.Division.localName]?.get(0)
            filters.className = queryMap[FilterType.Class.localName]?.get(0)
            wrapper.filters = filters
            // The display name is derived only after all three filter fields are set, so it
            // reflects whichever of them were supplied.
            wrapper.displayName = wrapper.filters.derivedDisplayName()
            return wrapper
        }
    }

    private fun hideSoldOutFromParams(queryParams: Map<String, List<String>>) : Boolean? {
        val hideSoldOutQueryParam = queryParams.get("hideSoldOut") ?: return null
        // Only the first value is read. String.toBoolean is true only for "true", ignoring case,
        // so "TRUE" gives true and "yes" or "1" give false.
        val hideSoldOutString = hideSoldOutQueryParam[0]
        return hideSoldOutString.toBoolean()
    }


    private fun sortOptionFromParams(queryParams: Map<String, List<String>>, standardSortOptions: List<SortOption>) : SortOption? {
        val orderByQueryParam = queryParams.get("orderBy") ?: return null
        // The first orderBy value must equal the value of one of the standard sort options. An
        // unknown value gives null, not a custom option.
        return standardSortOptions.find { it.value.equals(orderByQueryParam[0]) }
    }

    private fun pageSizeFromParams(queryParams: Map<String, List<String>>,) : Int? {
        val pageSizeQueryParam = queryParams.get("pageSize") ?: return null
        val pageSizeString = pageSizeQueryParam[0]
        // A non-numeric value such as "abc" gives null instead of throwing. "48" gives 48.
        return pageSizeString.toIntOrNull()
    }

    var filters : List<FilterCategory>? = null
    var categories : ProductsCategory? = null
    var hideSoldOut: Boolean? = null
    var orderBy: SortOption? = null
    var pageSize: Int? = null

    /**
     * This block must stay below the property declarations, because Kotlin runs property
     * initializers and init blocks in textual order. Placed above them, the "= null" initializers
     * would overwrite the parsed values.
     */
    init {
        filters = getFilterDeepLinkParams(deepLinkParams)
        categories = categoriesFromParams(deepLinkParams)
        hideSoldOut = hideSoldOutFromParams(deepLinkParams)
        orderBy = sortOptionFromParams(deepLinkParams, standardSortOptions)
        pageSize = pageSizeFromParams(deepLinkParams)
    }
}
