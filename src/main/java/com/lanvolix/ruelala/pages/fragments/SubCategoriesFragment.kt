/*
 * Category drill-down page that opens a product list for a chosen category trail and clears the
 * action-bar title. It acts only while it is on top of its host's navigation stack, reading that
 * stack through parentActivity; newInstance packs the category into the fragment's arguments.
 */
package com.lanvolix.ruelala.pages.fragments

import android.os.Bundle
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.search.Category
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.categories.BaseSubCategoriesFragment
import com.dortavan.common.model.ProductListLaunchParams

class SubCategoriesFragment : BaseSubCategoriesFragment() {
    /**
     * Resolved once on first read and then cached, so a read made before the fragment has an
     * activity keeps null for good.
     */
    private val baseRueActivity: BaseRueActivity? by lazy {
        if (activity is BaseRueActivity) {
            activity as BaseRueActivity
        } else {
            null
        }
    }

    override fun showProductList(categoryTrail: List<Category>) {
        if (parentActivity?.navigationManager?.isThisTopFragment(this) == true) {
            // Cleared before the push so the product list does not carry over the previous
            // discovery session.
            DiscoverySessionManager.clearSession()
            val params = ProductListLaunchParams(ProductListViewLaunchType.CAT_NAV)
            // The whole trail is passed, for example two entries for a category and its child, not
            // only the last category.
            params.catNavCategoryTrail = categoryTrail
            parentActivity?.navigationManager?.pushPLPFragment(params)
        }
    }

    override fun setTitle() {
        val topFragment = parentActivity?.navigationManager?.topFragmentIgnoringWaitingFragment
        // The title is blanked only when the top fragment, skipping any waiting fragment, is a
        // subcategory page.
        if (topFragment is BaseSubCategoriesFragment) {
            baseRueActivity?.let { updateActionBar(it, "") }
        }
    }

    companion object {

        private const val ARG_CATEGORY = "category"

        @JvmStatic
        fun newInstance(category: Category): SubCategoriesFragment {
            return SubCategoriesFragment().apply {
                // Stored under ARG_CATEGORY; whatever reads the arguments back must use the same
                // key.
                arguments = Bundle().apply {
                    putParcelable(ARG_CATEGORY, category)
                }
            }
        }
    }
}
