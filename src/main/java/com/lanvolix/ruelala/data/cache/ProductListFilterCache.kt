/*
 * Declares the state behind a product list's filter and sort screen: the available categories and
 * sort options, which option keys are selected, the hide-sold-out flag, and a snapshot of those
 * selections for rollback. Selection state is keyed by option key strings rather than by option
 * objects.
 */
package com.lanvolix.ruelala.data.cache

import com.lanvolix.ruelala.data.analytics.AnalyticsFilterInfo
import com.lanvolix.ruelala.data.model.product.DisplayFilterOption
import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.lanvolix.ruelala.data.model.product.FilterType
import com.lanvolix.ruelala.data.model.product.SortOption

interface ProductListFilterCache {
    var isHideSoldOut: Boolean
    /**
     * The ProductListFilterCacheImpl version of getSelectedSortOption needs this list to contain a
     * "bestSellers" option unless the selected key matches an entry.
     */
    var sortOptions: List<SortOption>?
    var filterOptions: List<FilterCategory>
    /**
     * The implementation starts this at -1 to mean no product count has been received yet.
     */
    var totalReportedProductsInList: Int

    fun getFilterCategoryForFilterType(type: FilterType): FilterCategory?
    fun getOptionSelectionState(optionKey: String): Boolean
    fun setOptionSelectionState(optionKey: String, newValue: Boolean)
    fun clearAllOptionSelectionStates()
    fun clearFilterOptionSelectionStates()
    fun clearSelectedFiltersOfType(category: FilterCategory)
    fun getSelectedFilterOptions(): List<FilterOption>
    fun getSelectedSortOption(): SortOption
    fun setSelectedSortOption(sortOptionKey: String?)
    /**
     * Call this before the user edits selections; restoreOriginalOptionSelectionsFromSnapshot then
     * undoes those edits.
     */
    fun snapshotOptionSelectionStates()
    fun restoreOriginalOptionSelectionsFromSnapshot()
    fun isAtLeastOneFilterApplied(): Boolean
    fun isAtLeastOneFilterAppliedIgnoreSort(): Boolean
    fun getDisplayFilterOptionsForFilterType(type: FilterType): List<DisplayFilterOption>
    fun getSelectedFilterNamesForFilterType(filterType: FilterType): List<String>
    /**
     * When catSeparate is true, the category entry is emitted once, at the end, instead of in the
     * order of the categories.
     */
    fun getAnalyticsFilterInfo(
        division: String?,
        department: String?,
        className: String?,
        catSeparate: Boolean
    ): List<AnalyticsFilterInfo>
}
