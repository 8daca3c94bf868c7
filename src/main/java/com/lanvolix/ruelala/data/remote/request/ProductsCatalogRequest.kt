/*
 * Assembles the query for a product catalog listing. A builder holds one ProductsCatalogRequest,
 * and each setter writes a search, paging, sort, category, boutique, product-group, sold-out or
 * view parameter onto it, then returns the builder for chaining. Filter, binding-filter and brand
 * values go through the multi-option query method, and the rest go through the single-value one.
 * Beside the query, the request carries two flags that setFilterParameter and setHideSoldOut
 * update, recording whether filtering or sold-out hiding was set.
 */
package com.lanvolix.ruelala.data.remote.request

import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.model.product.FilterType
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.Category
import com.lanvolix.ruelala.data.model.search.ProductsCategoryFilters

class ProductsCatalogRequest : QueryRequestBase() {

    /**
     * Set to true by setFilterParameter, and by setHideSoldOut(true). No setter ever turns it back
     * to false once it is true.
     */
    var filtersApplied = false

    /**
     * Mirrors the last value passed to setHideSoldOut, so unlike filtersApplied it can go back to
     * false.
     */
    var isHideSoldOutApplied = false

    class ProductsCatalogRequestBuilder {
        private val productsCatalogRequest: ProductsCatalogRequest = ProductsCatalogRequest()

        companion object {
            const val DIVISION = "division"
            const val DEPARTMENT = "department"
            const val CLASS = "class"
            const val SEARCH_PARAM = "q"
            const val PAGE_SIZE_PARAM = "pageSize"
            const val PAGE_PARAM = "page"
            const val ORDER_BY_PARAM = "orderBy"
            const val BINDING_FILTERS_PARAM = "bindingFilters"
            const val BOUTIQUE = "boutiqueContextId"
            const val CHILD_DOOR = "productGroupContextId"
            const val HIDE_SOLD_OUT = "hideSoldOut"
            const val PLP_TYPE = "view"
        }

        /**
         * Returns the builder's own instance rather than a new one, so calling build twice yields
         * the same object.
         */
        fun build(): ProductsCatalogRequest {
            return productsCatalogRequest
        }

        /**
         * The filter type's localName is the parameter key, so the key changes with the type. Any
         * call marks filtersApplied, even one with a null value.
         */
        fun setFilterParameter(
            type: FilterType,
            value: String?
        ): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryMultiOptionQueryParam(
                type.localName,
                value
            )
            productsCatalogRequest.filtersApplied = true
            return this
        }

        /**
         * Here the filter type's localName is the value under the fixed bindingFilters key, the
         * reverse of setFilterParameter, and filtersApplied is left untouched.
         */
        fun setBindingFiltersParameter(type: FilterType): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryMultiOptionQueryParam(
                BINDING_FILTERS_PARAM,
                type.localName
            )
            return this
        }

        fun setSearchParameter(search: String?): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(SEARCH_PARAM, search)
            return this
        }

        /**
         * Writes the brand name under the Brand filter key, as setFilterParameter would, but does
         * not mark filtersApplied.
         */
        fun setBrandParameter(brand: Brand): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryMultiOptionQueryParam(
                FilterType.Brand.localName,
                brand.name
            )
            return this
        }

        fun setPageSize(size: Int): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(PAGE_SIZE_PARAM, size.toString())
            return this
        }

        fun setPage(page: Int): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(PAGE_PARAM, page.toString())
            return this
        }

        fun setSortByField(sortByField: String?): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(ORDER_BY_PARAM, sortByField)
            return this
        }

        fun setCategoryFilters(categoryFilters: ProductsCategoryFilters): ProductsCatalogRequestBuilder {
            // Each of division, department and class is added only when StringUtil reports it
            // non-empty. For example, filters with only a division set add just the division
            // parameter.
            if (!StringUtil.isEmpty(categoryFilters.division)) {
                productsCatalogRequest.addQueryParam(DIVISION, categoryFilters.division)
            }
            if (!StringUtil.isEmpty(categoryFilters.department)) {
                productsCatalogRequest.addQueryParam(DEPARTMENT, categoryFilters.department)
            }
            if (!StringUtil.isEmpty(categoryFilters.className)) {
                productsCatalogRequest.addQueryParam(CLASS, categoryFilters.className)
            }
            return this
        }

        /**
         * Unlike the other overload, this one makes no emptiness check: every category is added in
         * list order.
         */
        fun setCategoryFilters(categories: List<Category>): ProductsCatalogRequestBuilder {
            categories.forEach {
                // Destructuring takes Category's second and third components as the parameter name
                // and value, and ignores the first.
                val (_, paramName, paramValue) = it
                productsCatalogRequest.addQueryParam(paramName, paramValue)
            }

            return this
        }

        fun setBoutiqueFilter(boutiqueContextId: String?): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(BOUTIQUE, boutiqueContextId)
            return this
        }

        fun setProductDoorFilter(productGroupContextId: String?): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(
                CHILD_DOOR,
                productGroupContextId
            )
            return this
        }

        /**
         * The flag is always sent explicitly as the text "true" or "false", so false is written
         * too rather than omitted.
         */
        fun setHideSoldOut(isHideSoldOut: Boolean): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(
                HIDE_SOLD_OUT,
                if (isHideSoldOut) "true" else "false"
            )
            // This can only raise filtersApplied. For example, setFilterParameter followed by
            // setHideSoldOut(false) keeps filtersApplied true.
            if (!productsCatalogRequest.filtersApplied) {
                productsCatalogRequest.filtersApplied = isHideSoldOut
            }
            productsCatalogRequest.isHideSoldOutApplied = isHideSoldOut
            return this
        }

        fun setPLPType(plpType: String?): ProductsCatalogRequestBuilder {
            productsCatalogRequest.addQueryParam(
                PLP_TYPE,
                plpType
            )
            return this
        }

    }
}
