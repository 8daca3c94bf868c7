package com.dortavan.common.pages.views

import android.widget.EditText

import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import com.dortavan.common.base.BaseActivity

/**
 * Every handler takes the hosting BaseActivity as a parameter instead of the view holding one.
 */
interface RggSearchView {
    val viewHolderResource: Int
    val searchInput: EditText
    /**
     * Fully qualified because this package declares its own View interface.
     */
    val clearButton: android.view.View

    /**
     * Set initial state for the UI components.
     *
     * @param activity
     */
    fun initialize(activity: BaseActivity)

    /**
     * Handle on search.
     *
     * @param query
     */
    fun onSearch(activity: BaseActivity, query: String)

    /**
     * Handle selection of brand
     *
     * @param selectedBrand
     * @param analyticsNavigationSource
     */
    fun onBrandSelected(activity: BaseActivity, selectedBrand: Brand, analyticsNavigationSource: BrandsAnalyticsNavigationSource)

    /**
     * Do a recent search.
     *
     * @param navAction
     */
    fun onRecentSearchSelected(activity: BaseActivity, navAction: SearchNavAction)
}
