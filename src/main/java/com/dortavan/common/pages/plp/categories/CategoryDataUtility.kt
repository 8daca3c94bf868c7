/*
 * Works out which categories a product list shows and which are marked selected, from a fetched
 * category tree, any pre-selected categories and the launch type. processCategories resets the
 * shared mSelectedCategories list, then either matches pre-selected categories against the tree by
 * their filters or, with none, picks the initial level to show; helpers add to or replace that
 * list along the way, and it is returned alongside the displayed list. Tree walks recurse into
 * children whose filters partly match and stop at a full match. Because the selection lives in a
 * singleton field, overlapping calls would share one selection list.
 */
package com.dortavan.common.pages.plp.categories

import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.lanvolix.ruelala.data.model.search.ProductsCategoryFilters
import com.dortavan.common.model.ProductListLaunchParams

object CategoryDataUtility {

    /**
     * Filled during one processCategories call and handed out as the second element of its result;
     * each call replaces it with a new list, so a list returned earlier is not cleared.
     */
    private var mSelectedCategories: MutableList<ProductsCategory> = mutableListOf()

    fun processCategories(
        fetchedCategories: List<ProductsCategory>?,
        selectedCategories: List<ProductsCategory>?,
        launchParams: ProductListLaunchParams
    ): Pair<List<ProductsCategory>?, List<ProductsCategory>> {
        mSelectedCategories = mutableListOf()

        // With pre-selected categories, the selection becomes their exact matches in the fetched
        // tree; outside category navigation it is then replaced by the full path to the first
        // pre-selected filter, and the displayed list comes from that first filter's matching
        // category.
        val categories = if (!selectedCategories.isNullOrEmpty()) {
            replacePreSelectedCategoriesWithRetrievedCategories(fetchedCategories, selectedCategories!!)

            // Only the first pre-selected category decides what is displayed; the others count
            // only in the exact-match step.
            val selectedCategoryFilter = selectedCategories[0].filters

            if (launchParams.launchType != ProductListViewLaunchType.CAT_NAV) {
                setSelectedCategoriesFromDeepLinkCategoriesSpecified(fetchedCategories, selectedCategories)
            }

            this.getAvailableCategoriesFromSelectedCategoryDeepLink(fetchedCategories, selectedCategoryFilter)
        } else {
            getInitialCategoriesToDisplay(fetchedCategories, launchParams)
        }

        return Pair(categories, mSelectedCategories)
    }

    /**
     * Returns the children if there are at least two, else the grandchildren when there is exactly
     * one child with at least two children, else null. Example: a category with one child that has
     * three children returns those three.
     */
    fun getCategoriesWithNeighbors(category: ProductsCategory): List<ProductsCategory>? {
        return when {
            category.categories != null && category.categories.size > 1 -> category.categories

            // The elvis binds tighter than the comparison, so a null child list becomes -1 and
            // fails the test, and the indexing after it runs only on a non-empty list.
            category.categories?.size ?: -1 > 0 && category.categories[0].categories != null && category.categories[0].categories.size > 1 ->
                category.categories[0].categories

            else -> null
        }
    }

    private fun getInitialCategoriesToDisplay(
        fetchedCategories: List<ProductsCategory>?,
        launchParams: ProductListLaunchParams
    ): List<ProductsCategory>? {
        // Category navigation shows the neighbors of the category whose filters equal the trail's
        // division, department and class, or null when none does. Other launches with exactly one
        // top category descend through single-child chains, and otherwise show the fetched list as
        // is, or an empty list when nothing was fetched.
        return if (launchParams.launchType == ProductListViewLaunchType.CAT_NAV) {
            val categories = getProductsCategoryMatchingFilter(fetchedCategories, getCatNavProductCategoryFilters(launchParams))
            categories?.let { getCategoriesWithNeighbors(it)?.toMutableList() }
        } else {
            when (fetchedCategories?.size) {
                1 -> selectSingleCategory(fetchedCategories!![0])
                else -> fetchedCategories?.toMutableList() ?: mutableListOf()
            }
        }
    }

    private fun getCatNavProductCategoryFilters(launchParams: ProductListLaunchParams): ProductsCategoryFilters {
        val filters = ProductsCategoryFilters()
        // A later trail entry of the same type overwrites an earlier one; entries of none of the
        // three types are ignored.
        launchParams.catNavCategoryTrail?.forEach {
            when {
                it.isDivisionType -> filters.division = it.name
                it.isDepartmentType -> filters.department = it.name
                it.isClassType -> filters.className = it.name
            }
        }
        return filters
    }

    private fun getProductsCategoryMatchingFilter(
        categories: List<ProductsCategory>?,
        filter: ProductsCategoryFilters
    ): ProductsCategory? {
        categories?.forEach {
            when {
                it.filters.isEqualToFilter(filter) -> return it
                // Only the first partly matching category is searched; if its subtree has no full
                // match, null is returned without trying its siblings.
                it.filters.isPartialMatchToFilter(filter) -> return getProductsCategoryMatchingFilter(it.categories, filter)
            }
        }
        return null
    }

    /**
     * Each single child passed on the way down is added to the selection. Example: A with only
     * child B, and B with children C and D, adds B and returns [C, D]; a category with no children
     * returns an empty list.
     */
    private fun selectSingleCategory(category: ProductsCategory): MutableList<ProductsCategory> {
        var categories: MutableList<ProductsCategory>
        if (category.categories != null && category.categories.size == 1) {
            val subCategory = category.categories[0]
            mSelectedCategories.add(subCategory)
            categories = selectSingleCategory(subCategory)
        } else {
            categories = category.categories?.toMutableList() ?: mutableListOf()
        }
        return categories
    }

    private fun replacePreSelectedCategoriesWithRetrievedCategories(
            fetchedCategories: List<ProductsCategory>?,
            selectedCategories: List<ProductsCategory>
    ) {
        val replacedCategories = mutableListOf<ProductsCategory>()
        selectedCategories.forEach {
            getProductsCategoryExactMatchForCategoryFilter(fetchedCategories, it.filters)?.let { matchingCategory ->
                replacedCategories.add(matchingCategory)
            }
        }

        // Pre-selected categories with no exact match in the fetched tree are dropped, so the
        // selection can be shorter than the input or empty.
        mSelectedCategories = replacedCategories
    }

    private fun getProductsCategoryExactMatchForCategoryFilter(
            categories: List<ProductsCategory>?,
            filter: ProductsCategoryFilters
    ): ProductsCategory? {
        categories?.forEach {
            when {
                it.filters.isEqualToFilter(filter) -> return it

                // A partial match with no children is skipped so later siblings are still tried; a
                // partial match with children ends the search with that subtree's result.
                it.filters.isPartialMatchToFilter(filter) && it.categories != null ->
                    return getProductsCategoryExactMatchForCategoryFilter(it.categories, filter)
            }
        }
        return null
    }

    /**
     * Returns the path from the top level down to the full match, such as division, then
     * department, then the matched class, or null when nothing matches.
     */
    private fun getProductsCategoryMatchingSelectedCategoryFilter(
            fetchedCategories: List<ProductsCategory>?,
            filter: ProductsCategoryFilters
    ): MutableList<ProductsCategory>? {
        var filteredCategory: MutableList<ProductsCategory>?
        fetchedCategories?.forEach {
            when {
                it.filters.isEqualToFilter(filter) -> {
                    filteredCategory = mutableListOf(it)
                    return filteredCategory
                }

                it.filters.isPartialMatchToFilter(filter) -> {
                    // When a partly matching branch yields nothing, the loop goes on to its
                    // siblings instead of returning.
                    val matchingCategoriesForSubCategory = getProductsCategoryMatchingSelectedCategoryFilter(it.categories, filter)
                    matchingCategoriesForSubCategory?.let { filteredSubCategories ->
                        val filteredChildCategories = mutableListOf(it)
                        filteredChildCategories.addAll(filteredSubCategories)
                        return filteredChildCategories
                    }
                }
            }
        }
        return null
    }

    private fun setSelectedCategoriesFromDeepLinkCategoriesSpecified(
            fetchedCategories: List<ProductsCategory>?,
            selectedCategories: List<ProductsCategory>
    ) {
        val selectedCategoryFilter = selectedCategories[0].filters
        val selectedCategoriesFromFetchedCatsWithSameFilter = getProductsCategoryMatchingSelectedCategoryFilter(fetchedCategories, selectedCategoryFilter)
        // When no path is found, the exact-match selection built earlier is kept.
        if (selectedCategoriesFromFetchedCatsWithSameFilter != null) {
            mSelectedCategories = mutableListOf()
            selectedCategoriesFromFetchedCatsWithSameFilter.forEach {
                mSelectedCategories.add(it)
            }
        }
    }

    private fun getAvailableCategoriesFromSelectedCategoryDeepLink(
            fetchedCategories: List<ProductsCategory>?,
            filter: ProductsCategoryFilters
    ): MutableList<ProductsCategory>? {
        val category = this.getProductsCategoryMatchingFilter(fetchedCategories, filter)
        // Null when nothing matches the filter or getCategoriesWithNeighbors finds no level with
        // two or more categories.
        return category?.let { cat -> getCategoriesWithNeighbors(cat)?.toMutableList() }
    }
}
