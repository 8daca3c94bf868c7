/*
 * Keeps a product list's filter and sort choices in memory. Assigning filterOptions rebuilds an
 * option-key lookup and drops selected keys that are no longer known. Selections live in a set of
 * keys that is resolved through that lookup whenever selected options are requested. The snapshot
 * methods copy the filter keys, sort key and hide-sold-out flag so that edits made after a
 * snapshot can be undone as one unit.
 */
package com.lanvolix.ruelala.data.cache

import com.lanvolix.ruelala.data.analytics.AnalyticsFilterInfo
import com.lanvolix.ruelala.data.model.product.DisplayFilterOption
import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.lanvolix.ruelala.data.model.product.FilterType
import com.lanvolix.ruelala.data.model.product.SortOption
import java.util.Hashtable

class ProductListFilterCacheImpl : ProductListFilterCache {
    companion object {
        /**
         * This sentinel marks totalReportedProductsInList as not yet reported.
         */
        private const val NO_PRODUCT_DATA_RETRIEVED = -1
    }

    override var isHideSoldOut: Boolean = false
    /**
     * The snapshot fields are written only by snapshotOptionSelectionStates and read only by
     * restoreOriginalOptionSelectionsFromSnapshot.
     */
    private var hideSoldOutSnapshot: Boolean = false

    private var selectedSortOptionKey: String? = null
    private var selectedSortOptionKeySnapshot: String? = null

    override var sortOptions: List<SortOption>? = null

    override var filterOptions: List<FilterCategory> = listOf()
        set(value) {
            // Unknown-typed categories are dropped before the lookup is built, so their options
            // can never be selected or reported.
            field = value.filter { it.filterType != FilterType.Unknown }

            filterOptionMap.clear()
            // Options with a null value are skipped. When two options share an optionKey, the
            // later one replaces the earlier one in the map.
            field.forEach {
                it.filterOptions
                    .filter { option -> option?.value != null }
                    .forEach { option -> filterOptionMap[option.optionKey] = option }
            }

            try {
                // Drop selections that no longer match any known filter option
                selectedFilterOptionsSet.removeAll { filterOptionMap[it] == null }
            } catch (e: Throwable) {
                // Stale selections are left in place if cleanup fails
            }
        }
    /**
     * Maps optionKey to FilterOption and is rebuilt only by the filterOptions setter.
     */
    private val filterOptionMap = Hashtable<String, FilterOption>()
    /**
     * setOptionSelectionState does not check keys against the map. An unknown key stays in this
     * set but is ignored by getSelectedFilterOptions until the next filterOptions assignment
     * prunes it.
     */
    private val selectedFilterOptionsSet = HashSet<String>()
    private val selectedFilterOptionsSnapshot = HashSet<String>()

    override var totalReportedProductsInList: Int = NO_PRODUCT_DATA_RETRIEVED

    override fun getFilterCategoryForFilterType(type: FilterType): FilterCategory? {
        // Categories are matched by filterName against type.localName, not by filterType. The
        // first match wins, and null is returned when there is none.
        return filterOptions.firstOrNull { it.filterName == type.localName }
    }

    override fun getOptionSelectionState(optionKey: String): Boolean {
        return selectedFilterOptionsSet.contains(optionKey)
    }

    override fun setOptionSelectionState(optionKey: String, newValue: Boolean) {
        if (newValue) {
            selectedFilterOptionsSet.add(optionKey)
        } else {
            selectedFilterOptionsSet.remove(optionKey)
        }
    }

    /**
     * Unlike clearFilterOptionSelectionStates, this also resets the sort, which then falls back to
     * "bestSellers".
     */
    override fun clearAllOptionSelectionStates() {
        selectedFilterOptionsSet.clear()
        selectedSortOptionKey = null
        isHideSoldOut = false
    }

    override fun clearFilterOptionSelectionStates() {
        selectedFilterOptionsSet.clear()
        isHideSoldOut = false
    }

    override fun clearSelectedFiltersOfType(category: FilterCategory) {
        // getSelectedFilterOptions returns a new list, so removing keys from the set while looping
        // over that list does not disturb the iteration.
        getSelectedFilterOptions().forEach {
            if (it.category.filterType == category.filterType) {
                setOptionSelectionState(it.optionKey, false)
            }
        }
    }

    /**
     * The order follows HashSet iteration, which is not the order in which options were selected.
     */
    override fun getSelectedFilterOptions(): List<FilterOption> {
        val filterOptions = ArrayList<FilterOption>()
        selectedFilterOptionsSet.forEach {
            val filterOption = filterOptionMap[it]
            if (filterOption != null) {
                filterOptions.add(filterOption)
            }
        }

        return filterOptions
    }

    /**
     * Keys are compared case-insensitively. With options ["bestSellers", "priceLow"], a selected
     * key "PRICELOW" returns priceLow and a null key returns bestSellers. If sortOptions is null,
     * or nothing matches and no "bestSellers" option exists, the !! throws NullPointerException.
     */
    override fun getSelectedSortOption(): SortOption {
        val sortOptions = sortOptions
        var defaultOption: SortOption? = null
        if (sortOptions != null) {
            for (option in sortOptions) {
                if (selectedSortOptionKey != null && option.optionKey.equals(selectedSortOptionKey, true)) {
                    return option
                } else if (option.optionKey.equals("bestSellers", true)) {
                    defaultOption = option
                }
            }
        }
        return defaultOption!!
    }

    override fun setSelectedSortOption(sortOptionKey: String?) {
        selectedSortOptionKey = sortOptionKey
    }

    override fun snapshotOptionSelectionStates() {
        selectedFilterOptionsSnapshot.clear()
        selectedFilterOptionsSnapshot.addAll(selectedFilterOptionsSet)
        selectedSortOptionKeySnapshot = selectedSortOptionKey
        hideSoldOutSnapshot = isHideSoldOut
    }

    override fun restoreOriginalOptionSelectionsFromSnapshot() {
        selectedFilterOptionsSet.clear()
        selectedFilterOptionsSet.addAll(selectedFilterOptionsSnapshot)
        selectedSortOptionKey = selectedSortOptionKeySnapshot
        isHideSoldOut = hideSoldOutSnapshot
    }

    override fun isAtLeastOneFilterApplied(): Boolean {
        // This throws under the same conditions as getSelectedSortOption. Any sort other than
        // "bestSellers" counts as an applied filter.
        val sortOption = getSelectedSortOption()
        return getSelectedFilterOptions().isNotEmpty() ||
            !"bestSellers".equals(sortOption.optionKey, true) ||
            isHideSoldOut
    }

    override fun isAtLeastOneFilterAppliedIgnoreSort(): Boolean {
        return getSelectedFilterOptions().isNotEmpty() || isHideSoldOut
    }

    override fun getDisplayFilterOptionsForFilterType(type: FilterType): List<DisplayFilterOption> {
        val filterCategory = getFilterCategoryForFilterType(type) ?: return listOf()
        // Options with a zero count are hidden unless already selected, so a selected option stays
        // visible and can still be unchecked.
        return filterCategory.filterOptions.filter {
            it.count != 0 || getOptionSelectionState(it.optionKey)
        }.map {
            val selectionState = getOptionSelectionState(it.optionKey)
            DisplayFilterOption(it, selectionState)
        }
    }

    override fun getSelectedFilterNamesForFilterType(filterType: FilterType): List<String> {
        // Options are matched by each option's own category.filterType, not by the category list
        // that getFilterCategoryForFilterType searches.
        return getSelectedFilterOptions().filter { it.category.filterType == filterType }.map {
            it.value
        }
    }

    override fun getAnalyticsFilterInfo(
        division: String?,
        department: String?,
        className: String?,
        catSeparate: Boolean
    ): List<AnalyticsFilterInfo> {
        val list = mutableListOf<AnalyticsFilterInfo>()
        // With catSeparate false, each Category-typed category is reported with division,
        // department and className. With catSeparate true, those categories are skipped here and
        // one entry is appended below. Every other category is reported with its selected option
        // names and its total option count, selected or not.
        filterOptions.forEach { category ->
            when {
                category.filterType == FilterType.Category && !catSeparate -> {
                    list.add(
                        AnalyticsFilterInfo(
                            category.filterName,
                            division,
                            department,
                            className
                        )
                    )
                }
                category.filterType != FilterType.Category -> {
                    list.add(
                        AnalyticsFilterInfo(
                            category.filterName,
                            getSelectedFilterNamesForFilterType(category.filterType),
                            category.filterOptions.size
                        )
                    )
                }
            }
        }
        if (catSeparate) {
            list.add(
                AnalyticsFilterInfo(
                    FilterType.Category.localName,
                    division,
                    department,
                    className
                )
            )
        }
        return list
    }
}
