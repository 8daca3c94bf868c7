/*
 * Declares what a product list page view must offer. It exposes the page root, its sort and filter
 * controls, three recycler views, an app bar and an optional progress bar. It also lists the
 * operations a presenter uses to set the title, wire the filter bar, and toggle the visibility of
 * filters, messaging, counts and selected categories.
 */
package com.dortavan.common.pages.plp.components

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.dortavan.common.pages.adapters.SortSpinnerAdapter

interface PLPComponent {
    val pageView: View
    val sortSpinner: Spinner
    val filterButton: LinearLayout
    val categoriesRecyclerView: RecyclerView
    val selectedCategoriesRecyclerView: RecyclerView
    val productListRecyclerView: RecyclerView
    /**
     * Nullable so an implementation can have no progress bar; ProductListPageComponent always
     * returns null.
     */
    val progressBar: ProgressBar?
    val toolbar: AppBarLayout
    fun setTitle(title: String?)
    fun initializeFilterBar(adapter: SortSpinnerAdapter, selectedOptionPosition: Int)
    /**
     * Every argument defaults to 0 or false, so a bare call in ProductListPageComponent takes the
     * not-visible branch and hides the controls and counts.
     */
    fun updateFilterVisibility(totalProducts: Int = 0, filterCount: Int = 0, filtersApplied: Boolean = false, experience: Boolean = false, visible: Boolean = false)
    fun setMessagingVisibility(visible: Boolean)
    fun setMessagingInformation(title: String, message: String, buttonText: String)
    fun updateCount(totalProducts: Int)
    fun updateFiltersApplied(filterCount: Int)
    fun updateSelectedCategoriesVisibility(isVisible: Boolean)
    fun clear()
}
