/*
 * Shows the brands page on top of BaseBrandsFragment and sends every navigation through the host
 * BaseRueActivity's navigation manager. onAttach stores the host activity, and every later call is
 * null-safe against it. When this page is on top, setTitle sets up the toolbar and wires the
 * activity's search field and clear button. Any click or touch on the field then opens the search
 * page. openSearch removes those listeners, and they return only when setTitle runs again.
 * onDestroy clears the query and unhooks the shared views.
 */
package com.lanvolix.ruelala.pages.fragments

import android.content.Context
import android.view.View
import android.widget.EditText

import com.dortavan.common.base.FragmentTransactionFactory
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.lanvolix.ruelala.lib.utils.UIUtils
import com.lanvolix.ruelala.pages.views.SearchViewImpl
import com.dortavan.common.analytics.toBrandNavigationSource
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.BaseBrandsFragment
import com.dortavan.common.base.toolbar.showDefaultMenuItems
import com.dortavan.common.base.toolbar.toggleBackButton
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.pages.fragments.BrandAZPageFragment
import com.dortavan.common.pages.fragments.SearchViewFragment
import com.dortavan.common.util.SearchNavActionHelper

class BrandsFragment : BaseBrandsFragment() {

    /**
     * Host activity, set in onAttach; until then each navigation call here does nothing.
     */
    private var parentActivity: BaseRueActivity? = null
    /**
     * Found by id in the activity's views, not this fragment's layout, and cached; that is why
     * onDestroy must detach its listeners.
     */
    private var searchInput: EditText? = null
    private var clearButton: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BaseRueActivity fails here, and the error is rethrown with a
            // message naming the required class.
            parentActivity = context as BaseRueActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be an instance of " + BaseRueActivity::class.java.canonicalName)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Once loading ends, the waiting fragment is popped from the host stack and the default
        // menu items are restored.
        parentActivity?.navigationManager?.popWaitingFragment()
        parentActivity?.let {
            showDefaultMenuItems(it)
        }
    }

    override fun onDestroy() {
        // Clears the query text and hides the clear button before dropping the listeners, so the
        // shared field is not left holding this page's text.
        onClearButtonClick()
        searchInput?.setOnClickListener(null)
        searchInput?.setOnTouchListener(null)
        clearButton?.setOnClickListener(null)
        super.onDestroy()
    }

    override fun launchProductsListPage(brand: Brand, source: SearchActionSource) {
        parentActivity?.let { activity ->
            DiscoverySessionManager.clearSession()
            activity.navigationManager.pushBrandProductListFragment(brand, source.toBrandNavigationSource())
            val brandNormalizedName = brand.normalizedName
            // With no normalized name, navigation still happens but the action is not recorded.
            if (brandNormalizedName != null) {
                SearchNavActionHelper.recordBrandActionFromBrandsNav(brandNormalizedName, activity, source)
            }
        }
    }

    override fun setTitle() {
        parentActivity?.let { activity ->
            if (activity.navigationManager.topFragmentIgnoringWaitingFragment is BaseBrandsFragment) {
                updateActionBar(activity, 2, null)
                toggleBackButton(activity, false)
                showDefaultMenuItems(activity)
                initializeSearchInput()
            }
        }
        // This runs even when the top check fails, but it only takes effect once searchInput has
        // been cached by an earlier initializeSearchInput.
        searchInput?.setHint(R.string.hint_search_brands)
    }

    override fun launchFullBrandsList() {
        parentActivity?.navigationManager?.pushFragment(BrandAZPageFragment())
    }

    private fun initializeSearchInput() {
        if (searchInput == null) {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            searchInput = requireActivity().findViewById<EditText>(R.id.view_search_input)
        }
        // If the activity has no view with this id, nothing is wired.
        val input = searchInput ?: return

        // The field never keeps focus, so it acts only as a way into the search page.
        input.clearFocus()

        searchInput?.setOnClickListener { openSearch() }

        // Any touch on the input opens the search page and consumes the event
        searchInput?.setOnTouchListener { _, _ ->
            openSearch()
            true
        }

        clearButton = clearButton()
        clearButton?.setOnClickListener { onClearButtonClick() }
    }

    /**
     * Looks the view up once and caches it; returns null if the activity has no such view.
     */
    private fun clearButton(): View? {
        if (clearButton == null) {
            clearButton = requireActivity().findViewById(R.id.view_clear_button)
        }
        return clearButton
    }

    private fun onClearButtonClick() {
        searchInput?.text?.clear()
        UIUtils.setViewVisibility(clearButton(), false)
    }

    private fun openSearch() {
        // A touch delivers several events, and each one would push a search page, so the listeners
        // are removed first; initializeSearchInput adds them back.
        searchInput?.setOnClickListener(null)
        searchInput?.setOnTouchListener(null)
        parentActivity?.navigationManager?.pushFragment(
            SearchViewFragment.newInstance(
                SearchViewImpl(),
                SearchTermType.BrandSearch
            ),
            FragmentTransactionFactory.TRANSITION_TYPE_NONE
        )
    }

    override fun showRetryFragment() {
        // The retry page's callback pops that page with no transition, then calls retry().
        parentActivity?.navigationManager?.pushRetryPageFragment {
            parentActivity?.navigationManager?.popBackStack(FragmentTransactionFactory.TRANSITION_TYPE_NONE)
            this.retry()
        }
    }

    companion object {
        /**
         * Lets Java callers write BrandsFragment.newInstance().
         */
        @JvmStatic
        fun newInstance() = BrandsFragment()
    }
}
