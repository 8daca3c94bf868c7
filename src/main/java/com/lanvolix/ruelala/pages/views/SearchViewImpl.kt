/*
 * Sets up a search box in the hosting activity's toolbar and turns search actions into fragment
 * navigation. Call initialize before anything else, because it sets the input and clear-button
 * fields that searchInput, clearButton, onSearch and onRecentSearchSelected use. onSearch and
 * onRecentSearchSelected both build a SEARCH-type product list page, drop focus from the input and
 * hand the page to the navigation manager. onBrandSelected pops the current fragment and then
 * pushes a brand product list.
 */
package com.lanvolix.ruelala.pages.views

import android.view.View
import android.widget.EditText
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.toolbar.toggleBackButton
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.plp.ProductListPageFragment
import com.dortavan.common.pages.views.RggSearchView

class SearchViewImpl : RggSearchView {

    private lateinit var mSearchInput: EditText
    private lateinit var mClearButton: View

    override fun initialize(baseActivity: BaseActivity) {
        if (baseActivity != null) {
            updateActionBar(baseActivity, 2, "")
            toggleBackButton(baseActivity, true)

            // These views are looked up in the activity's whole layout, so the activity must
            // already contain both ids when this runs.
            mSearchInput = baseActivity.findViewById(R.id.view_search_input)
            mClearButton = baseActivity.findViewById(R.id.view_clear_button)
        }
    }

    /**
     * Reading this before initialize throws, because mSearchInput is lateinit.
     */
    override val searchInput: EditText get() = mSearchInput

    override val clearButton: View get() = mClearButton

    override fun onSearch(baseActivity: BaseActivity, query: String) {
        val productListFragment = ProductListPageFragment()
        val params = ProductListLaunchParams(ProductListViewLaunchType.SEARCH)
        params.searchQuery = query
        // NewSearch marks a query the user typed; onRecentSearchSelected passes on the action's
        // own source instead.
        params.searchActionSource = SearchActionSource.NewSearch
        productListFragment.setLaunchParams(params)
        // The search field loses focus before the results page is pushed.
        mSearchInput.clearFocus()
        // If the activity's navigationManager is null, this does nothing and the results page is
        // never shown.
        baseActivity?.navigationManager?.pushAndRemovePreviousFragment(productListFragment)
    }

    override fun onBrandSelected(
        baseActivity: BaseActivity,
        selected: Brand,
        analyticsSource: BrandsAnalyticsNavigationSource
    ) {

        // Pop runs first, so the brand list is pushed after the current entry is removed and is
        // not itself popped.
        baseActivity?.navigationManager?.popFragment()
        baseActivity?.navigationManager?.pushBrandProductListFragment(
            selected,
            analyticsSource
        )

    }

    override fun onRecentSearchSelected(
        baseActivity: BaseActivity,
        searchNavAction: SearchNavAction
    ) {
        val productListFragment = ProductListPageFragment()
        val params = ProductListLaunchParams(ProductListViewLaunchType.SEARCH)
        // The recent entry's display name becomes the search query, so the search runs on that
        // text.
        params.searchQuery = searchNavAction.displayName
        params.searchActionSource = searchNavAction.source
        productListFragment.setLaunchParams(params)
        mSearchInput.clearFocus()
        baseActivity?.navigationManager?.pushAndRemovePreviousFragment(productListFragment)
    }

    /**
     * Row layout resource for the search results adapter.
     */
    override val viewHolderResource: Int get() = R.layout.adapter_view_search_results
}
