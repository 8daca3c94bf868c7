/*
 * Inflates the filter option page once at construction, without attaching it to the container, and
 * looks up its child views lazily on first access. render hands the root to whoever places it on
 * screen. updateFilterCount turns a product count into the apply button's label and enabled state.
 * isSearchAvailable checks whether the inflated layout holds a search input view.
 */
package com.dortavan.common.pages.filter.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R
import com.dortavan.common.pages.filter.FilterPageView
import com.dortavan.common.util.getResourceString

/**
 * Defines the component for the Filter Option View
 *
 * @param inflater A reference to the layout inflater
 * @param container An optional reference to a parent view.
 */
class FilterPageOptionComponent(
    val inflater: LayoutInflater,
    val container: ViewGroup?,
) : FilterPageView {
    // Page view
    private val pageView = inflater.inflate(R.layout.page_filter_option, container, false)

    // View references
    val closeButton by lazy { pageView.findViewById<ImageView>(R.id.filterCloseButton) }
    val optionTitle by lazy { pageView.findViewById<TextView>(R.id.filterOptionTitle) }
    val clearAll by lazy { pageView.findViewById<TextView>(R.id.filterClearAll) }
    val filterOptionRecyclerView by lazy { pageView.findViewById<RecyclerView>(R.id.filterOptionRecyclerView) }
    val applyFiltersButton by lazy { pageView.findViewById<Button>(R.id.applyFilterOptionsButton) }

    /**
     * Returns the root of the view container.
     */
    fun render(): View {
        return pageView
    }

    /**
     * Picks the label from the count: 1 uses the singular text with "1", 0 or less uses the
     * no-products text, and 5 uses the plural text with "5".
     */
    override fun updateFilterCount(count: Int) {
        val sizeStr = if (count == 1) {
            getResourceString(R.string.filter_see_product, *arrayOf(count.toString()))
        } else if (count <= 0) {
            getResourceString(R.string.filter_no_products)
        } else {
            getResourceString(R.string.filter_see_products, *arrayOf(count.toString()))
        }
        // The safe calls skip the update if the layout has no view with that id.
        applyFiltersButton?.setText(sizeStr)
        // The button is disabled only when count is exactly 0.
        applyFiltersButton?.isEnabled = count != 0
    }

    override fun isSearchAvailable(): Boolean {
        // Searches the inflated page on every call instead of caching the result.
        val keywordSearch = pageView.findViewById<View>(R.id.view_search_input)
        return keywordSearch != null
    }
}
