/*
 * Shows category navigation on top of BaseCategoriesFragment, which supplies parentActivity,
 * searchInput and initializeSearchInput. setTitle sets up the toolbar and search hint only while
 * this page is topmost. hideLoading calls setTitle again after popping the waiting fragment, so
 * the top check then finds this page. Choosing a category pushes either a subcategory page or a
 * product list.
 */
package com.lanvolix.ruelala.pages.fragments

import android.text.TextUtils

import com.dortavan.common.base.FragmentTransactionFactory
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.search.Category
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.lanvolix.ruelala.pages.views.SearchViewImpl
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.toolbar.showDefaultMenuItems
import com.dortavan.common.base.toolbar.toggleBackButton
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.categories.BaseCategoriesFragment
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.fragments.SearchViewFragment

class CategoriesFragment : BaseCategoriesFragment() {

    override fun setTitle() {
        // A waiting fragment above this page is ignored, so the title can still be set during
        // loading.
        val topFragment = parentActivity?.navigationManager?.topFragmentIgnoringWaitingFragment

        if (topFragment is CategoriesFragment) {
            (activity as? BaseRueActivity)?.let {
                updateActionBar(it, 2, null)
                toggleBackButton(it, false)
                showDefaultMenuItems(it)
            }

            initializeSearchInput()
            searchInput?.setHint(R.string.cat_nav_search_hint)
            // A hint too long for the field is cut off with an ellipsis at its end.
            searchInput?.ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun openSearch() {
        // Unhooked before pushing so that further touch events do not open more search pages;
        // setTitle wires them again.
        searchInput?.setOnClickListener(null)
        searchInput?.setOnTouchListener(null)
        parentActivity?.navigationManager?.pushFragment(
            SearchViewFragment.newInstance(
                SearchViewImpl(),
                SearchTermType.SearchQuery
            ),
            FragmentTransactionFactory.TRANSITION_TYPE_NONE
        )
    }

    override fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        parentActivity?.navigationManager?.popWaitingFragment()
        (activity as? BaseRueActivity)?.let {
            showDefaultMenuItems(it)
        }
        // Runs after the waiting fragment is popped, so topFragmentIgnoringWaitingFragment
        // resolves to this page.
        setTitle()
    }

    override fun displaySubCategories(category: Category) {
        parentActivity?.navigationManager?.pushFragment(SubCategoriesFragment.newInstance(category))
    }

    override fun showProductList(categoryTrail: List<Category>) {
        // Counts as not on top when the activity or its navigation manager is null.
        val isOnTop =
            parentActivity?.navigationManager?.isThisTopFragmentIgnoringWaitingFragment(this)
                ?: false
        // A result that arrives after the user has moved to another page pushes nothing.
        if (isOnTop) {
            parentActivity?.navigationManager?.popWaitingFragment()
            DiscoverySessionManager.clearSession()
            // Launches the product list as CAT_NAV and passes the trail unchanged, for example a
            // parent category followed by its chosen subcategory.
            val launchParams = ProductListLaunchParams(ProductListViewLaunchType.CAT_NAV)
            launchParams.catNavCategoryTrail = categoryTrail
            parentActivity?.navigationManager?.pushPLPFragment(launchParams)
        }
    }

    override fun isCategoryBackgroundCornersRounded(): Boolean = true

    companion object {
        fun newInstance(): CategoriesFragment {
            return CategoriesFragment()
        }
    }
}
