/*
 * Inflates the filter page layout once and exposes its child views lazily for a caller to wire up.
 * render returns the inflated root for the caller to attach. renderFilterOptionsApplied shows or
 * hides the selected-options title, list and divider together. updateFilterCount sets the apply
 * button's label and enabled state from a result count.
 */
package com.dortavan.common.pages.filter.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavan.common.R
import com.dortavan.common.pages.filter.FilterPageView
import com.dortavan.common.util.getResourceString

class FilterPageComponent(val inflater: LayoutInflater, val container: ViewGroup?): FilterPageView{
    /**
     * Passing false leaves attaching to the caller, while the container still supplies layout
     * params.
     */
    private val pageView = inflater.inflate(R.layout.page_filter, container, false)

    /**
     * Each lookup runs on first access; findViewById yields null if the layout lacks the id, hence
     * the safe calls below.
     */
    val closeButton by lazy {
        pageView.findViewById<ImageView>(R.id.filterCloseButton)
    }

    val clearAll by lazy {
        pageView.findViewById<TextView>(R.id.filterClearAll)
    }

    private val selectedOptionsTitle by lazy {
        pageView.findViewById<TextView>(R.id.selectedFilterOptionTitle)
    }

    val selectedFilterOptionsListView by lazy {
        pageView.findViewById<RecyclerView>(R.id.selectedFilterOptionsListView)
    }

    private val filteredByDivider by lazy {
        pageView.findViewById<View>(R.id.filteredByDivider)
    }

    val filterOptionsListView by lazy {
        pageView.findViewById<ListView>(R.id.filterOptionsListView)
    }

    val applyFiltersButton by lazy {
        pageView.findViewById<Button>(R.id.applyFilterOptionsButton)
    }

    fun render(): View {
        return pageView
    }

    fun renderFilterOptionsApplied(isVisible: Boolean){
        if (isVisible){
            selectedOptionsTitle?.visibility = View.VISIBLE
            selectedFilterOptionsListView?.visibility = View.VISIBLE
            filteredByDivider?.visibility = View.VISIBLE
        }else{
            filteredByDivider?.visibility = View.GONE
            selectedOptionsTitle?.visibility = View.GONE
            selectedFilterOptionsListView?.visibility = View.GONE
        }
    }

    /**
     * For example, 1 picks the singular string with "1", 5 the plural with "5", and zero or below
     * the no-products text.
     */
    override fun updateFilterCount(count: Int) {
        val filterText = if (count == 1) {
            getResourceString(R.string.filter_see_product, *arrayOf(count.toString()))
        } else if (count <= 0) {
            getResourceString(R.string.filter_no_products)
        } else {
            getResourceString(R.string.filter_see_products, *arrayOf(count.toString()))
        }
        applyFiltersButton?.text = filterText
        // Disabled only when the count is exactly zero.
        applyFiltersButton?.isEnabled = count != 0
    }

    /**
     * Search counts as available only if the inflated layout contains the search input view.
     */
    override fun isSearchAvailable(): Boolean {
        return (pageView.findViewById<View>(R.id.view_search_input)) != null
    }
}
