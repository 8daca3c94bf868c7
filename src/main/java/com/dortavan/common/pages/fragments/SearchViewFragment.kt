/*
 * Runs a search screen that lists recent searches while the input is empty and debounced typeahead
 * suggestions once text is typed. It sends taps and keyboard submissions to navigation methods on
 * a search view passed in at construction. Two text watchers handle edits: one asks the view model
 * for suggestions, and the other toggles the clear button and swaps the list adapter. The view
 * model's suggestedSearches and recentSearches LiveData refill the two array adapters. Each
 * submission goes through sendSearchAnalytics, and newInstance must set mView and launchSource
 * before any lifecycle callback reads them.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.lornelio.ruelala.core.extensions.placeCursorToEnd
import com.lornelio.ruelala.core.extensions.showKeyboard
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.analytics.tagFirebaseEvent
import com.dortavan.common.analytics.trackFirebaseSearchEvent
import com.dortavan.common.analytics.trackSearchClearAllRecents
import com.dortavan.common.analytics.trackSearchSubmittedEvent
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.PageSearchViewBinding
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.lib.listeners.DebouncingQueryListener
import com.dortavan.common.model.analytics.AnalyticsScreenInfo
import com.dortavan.common.model.analytics.DiscoveryType
import com.dortavan.common.pages.adapters.search.RecentSearchesArrayAdapter
import com.dortavan.common.pages.adapters.search.SearchArrayAdapter
import com.dortavan.common.pages.views.RggSearchView
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.viewmodel.SearchViewModel

/**
 * Implements both adapter listener interfaces, so each adapter reports its row taps and removals
 * back to this fragment.
 */
class SearchViewFragment : BaseFragment(),
        SearchArrayAdapter.SearchChoiceListener,
        RecentSearchesArrayAdapter.RecentSearchListener {

    /**
     * Set only by newInstance; it is passed to every Firebase search event.
     */
    private lateinit var launchSource: SearchTermType

    private var _binding: PageSearchViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Assigned by newInstance; the fragment relies on its searchInput, clearButton,
     * viewHolderResource and navigation callbacks.
     */
    private lateinit var mView: RggSearchView

    /**
     * Created lazily on first use, and the factory needs requireContext, so it must not be touched
     * before the fragment is attached.
     */
    private val mSearchViewModel: SearchViewModel by viewModels {
        InjectorUtils.provideSearchViewModelFactory(requireContext())
    }

    private var mSearchSuggestionsAdapter: SearchArrayAdapter? = null
    private var mRecentSearchesAdapter: RecentSearchesArrayAdapter? = null

    /**
     * Debounced against the fragment lifecycle; for example "  nike " fetches "nike", while "   "
     * or null fetches nothing and leaves clearing the list to searchTextContentListener.
     */
    private val searchSuggestionListener = DebouncingQueryListener(lifecycle) { query ->
        val trimmedQuery = query?.trim() ?: ""

        if (trimmedQuery.isNotEmpty()) {
            mSearchViewModel.fetchSuggestions(trimmedQuery)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The search view is initialized again in onResume and onRevealed, so it is refreshed each
        // time the screen becomes visible.
        mView.initialize(mActivity)
        _binding = PageSearchViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // mActivity is needed for keyboard, navigation and soft-input calls, so a host that is not
        // a BaseActivity fails at attach time.
        if (context is BaseActivity) {
            mActivity = context
        } else {
            throw ClassCastException("$context must be an instance of ${BaseActivity::class.java.canonicalName}")
        }

    }

    override fun onResume() {
        super.onResume()

        mView.initialize(mActivity)
        // Pan mode holds while this screen is resumed, and onPause switches back to resize.
        mActivity.setAdjustPan()
    }

    override fun onRevealed() {
        mView.initialize(mActivity)
    }

    override fun onPause() {
        super.onPause()

        mActivity.setAdjustResize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered first, then adapters are created, then watchers are attached,
        // so the later reset and recents fetch land in adapters that already exist.
        observeLiveData()
        initializeArrayAdapters()
        initializeSearchListeners()

        // reset adapter, we will use recents by default
        binding.searchViewResults.adapter = mRecentSearchesAdapter

        // reset suggestions in model
        mSearchViewModel.resetResults()
        // retrieve recent searches
        mSearchViewModel.getAllRecentSearches()

        binding.clearAllRecentSearches?.setOnClickListener {
            // Sends the number of recents shown before they are cleared.
            trackSearchClearAllRecents(mRecentSearchesAdapter?.count ?: 0)
            mSearchViewModel.clearAllRecentSearches()
        }

        // clear the text field and ensure that the keyboard is shown
        mView.searchInput.text.clear()
        // Watchers are already attached, so if the field held text, the clear above runs through
        // searchTextContentListener and reloads recents.
        mView.searchInput.requestFocus()
        mView.searchInput.showKeyboard()
        mView.searchInput.placeCursorToEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The input belongs to the passed-in view, not to this binding, so its watchers must be
        // removed before the binding is nulled or they would read it after destruction.
        mView.searchInput.removeTextChangedListener(searchSuggestionListener)
        mView.searchInput.removeTextChangedListener(searchTextContentListener)
        _binding = null
    }

    // search bar listeners

    override fun onSearchItemTapped(name: String) {
        hideKeyboard(mActivity)
        // The suggestion text fills both name and normalizedName.
        val brand = Brand()
        brand.name = name
        brand.normalizedName = name
        sendSearchAnalytics("typeahead_brands", name)
        mView.onBrandSelected(mActivity, brand, BrandsAnalyticsNavigationSource.BrandsTypeahead)
    }

    /**
     * Suggestion removal is switched off in initializeArrayAdapters, so nothing is done here.
     */
    override fun onSearchItemRemoved(name: String) = Unit

    override fun onRecentItemTapped(searchNavAction: SearchNavAction) {
        hideKeyboard(mActivity)
        sendSearchAnalytics(
            "recent_searches",
            searchNavAction.displayName,
            searchNavAction
        )
        // Brand-type recents open the brand page tagged as RecentBrandSearch; any other source
        // replays the stored action through the view.
        when (searchNavAction.source) {
            SearchActionSource.BrandRecentSearch,
            SearchActionSource.SearchBrandSuggestion -> {
                val brand = Brand()
                brand.name = searchNavAction.displayName
                brand.normalizedName = searchNavAction.displayName
                mView.onBrandSelected(
                    mActivity,
                    brand,
                    BrandsAnalyticsNavigationSource.RecentBrandSearch
                )
            }
            else -> mView.onRecentSearchSelected(mActivity, searchNavAction)
        }

    }

    override fun onRecentItemRemoved(searchNavAction: SearchNavAction) {
        mSearchViewModel.deleteRecentSearch(searchNavAction)
        // Tags the removal event after the delete request has been made.
        tagFirebaseEvent( "rgg_search_removed_recent")
    }

    // navigation handlers

    fun handleBackPressed() {
        // Only dismisses the keyboard and focus; any navigation is left to the caller.
        hideKeyboard(mActivity)
        mView.searchInput.clearFocus()
    }

    // init helpers

    private fun initializeArrayAdapters() {
        // With no context both adapters stay null, and every later safe call on them does nothing.
        context?.let {
            mSearchSuggestionsAdapter = SearchArrayAdapter(it, mView.viewHolderResource)
            mRecentSearchesAdapter = RecentSearchesArrayAdapter(it, mView.viewHolderResource)
        }

        mSearchSuggestionsAdapter?.addAll(listOf())
        mSearchSuggestionsAdapter?.apply {
            listener = this@SearchViewFragment
            // Suggestions cannot be removed, unlike recents.
            removeEnabled = false
        }
        mRecentSearchesAdapter?.apply {
            listener = this@SearchViewFragment
        }

        // Starts on recents; onViewCreated sets the same adapter again after this.
        binding.searchViewResults.adapter = mRecentSearchesAdapter
    }

    private fun initializeSearchListeners() {
        mView.searchInput.addTextChangedListener(searchSuggestionListener)
        mView.searchInput.addTextChangedListener(searchTextContentListener)

        mView.clearButton.setOnClickListener {
            mView.searchInput.text.clear()
            mView.clearButton.visibility = View.GONE
        }

        // A blank query consumes the search action. A real search still returns false, as do all
        // other actions, so default editor handling continues.
        mView.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = view.text.toString().trim()
                if (query.isNotEmpty()) {
                    hideKeyboard(mActivity)
                    sendSearchAnalytics("search_bar", query)
                    mView.searchInput.clearFocus()
                    mView.onSearch(mActivity, query)
                } else {
                    // consume the action when there is nothing to search for
                    return@setOnEditorActionListener true
                }
            }

            return@setOnEditorActionListener false
        }
    }

    private fun sendSearchAnalytics(
        source: String,
        queryOrBrand: String,
        searchNavAction: SearchNavAction? = null
    ) {

        when (source) {
            "typeahead_brands" -> {
                // For brand taps, the screen name template is formatted with the brand name before
                // tagging.
                val brandsPage = AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopByBrand.info)
                brandsPage.name = String.format(brandsPage.name, queryOrBrand)
                brandsPage.group2 = String.format(brandsPage.name, queryOrBrand)
                tagAnalyticsScreen(brandsPage)
            }
        }

        // Each submission starts a new search discovery session holding the query and replaces the
        // current one.
        val session = DiscoverySession(DiscoveryType.Search)
        session.searchQuery = queryOrBrand
        DiscoverySessionManager.setSession(session)

        trackSearchSubmittedEvent(session)

        if (source == "recent_searches") {
            // Only recent-search events carry the current count of listed recents.
            trackFirebaseSearchEvent(source, queryOrBrand, launchSource, mRecentSearchesAdapter?.count)
        } else {
            trackFirebaseSearchEvent(source, queryOrBrand, launchSource,)
        }

        when (source) {
            "search_bar" -> {
                // update the recents the direct search occurred
                mSearchViewModel.recordDirectSearchAction(queryOrBrand)
            }
            "typeahead_brands" -> {
                // update the recents the typeahead search occurred
                mSearchViewModel.recordSuggestedBrandAction(queryOrBrand)
            }
            "recent_searches" -> {
                // Recents are refreshed only when a nav action was passed in, which
                // onRecentItemTapped does.
                searchNavAction?.let {
                    // update the recents the recent search occurred
                    mSearchViewModel.updateSearchAction(searchNavAction)
                }
            }
        }

    }

    // search term text content handlers

    private val searchTextContentListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Whitespace-only text counts as empty, which hides the clear button and empties
            // suggestions. Any other text switches to the suggestions adapter and hides the
            // recents header before any suggestions arrive.
            if (s.toString().trim().isEmpty()) {
                mView.clearButton.visibility = View.GONE
                updateSuggestedResults(listOf())
            } else {
                mView.clearButton.visibility = View.VISIBLE
                binding.searchViewResults?.adapter = mSearchSuggestionsAdapter

                // hide
                binding.recentSearchHeaderLayout.visibility = View.GONE
            }
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    // result display helpers

    private fun updateSuggestedResults(results: List<String>) {
        // Non-empty results show suggestions. The untrimmed text decides the fallback: for "  ",
        // results are empty and the text is not, so the adapter stays as it is and only the
        // suggestion list is emptied.
        if (results.isNotEmpty()) {
            binding.searchViewResults?.adapter = mSearchSuggestionsAdapter
        }
        // we display recent searches if the search term is empty
        else if (mView.searchInput.text.toString().isEmpty()) {
            binding.searchViewResults?.adapter = mRecentSearchesAdapter
            // retrieve recent searches
            mSearchViewModel.getAllRecentSearches()
        }

        // The suggestion list is always replaced, even when the recents adapter is the one on
        // screen.
        mSearchSuggestionsAdapter?.let {
            it.clear()
            it.addAll(results)
            it.notifyDataSetChanged()
        }
    }

    private fun updateRecentSearches(recents: List<SearchNavAction>) {
        mRecentSearchesAdapter?.let {
            it.clear()
            it.addAll(recents)
            it.notifyDataSetChanged()
        }
        // The header hides only when there are no recents and the input is empty; otherwise it
        // stays visible.
        if (recents.isEmpty() && mView.searchInput.text.toString().isEmpty()) {
            binding.recentSearchHeaderLayout.visibility = View.GONE
        } else {
            binding.recentSearchHeaderLayout.visibility = View.VISIBLE
        }
    }

    private fun observeLiveData() {
        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so the observers
        // never touch a nulled binding.
        mSearchViewModel.suggestedSearches.observe(viewLifecycleOwner, { data: List<String> ->
            // if query has been deleted, we don't update the suggestions
            if (mView.searchInput.text.toString().isEmpty()) {
                updateSuggestedResults(listOf())
            } else {
                updateSuggestedResults(data)
            }
        })

        mSearchViewModel.recentSearches.observe(viewLifecycleOwner, { data: List<SearchNavAction> ->
            updateRecentSearches(data)
        })
    }

    companion object {
        /**
         * Sets the two lateinit fields directly on the new instance, since this fragment reads
         * them without any arguments bundle.
         */
        fun newInstance(view: RggSearchView, launchSource: SearchTermType): SearchViewFragment {
            val searchViewFragment = SearchViewFragment()
            searchViewFragment.mView = view
            searchViewFragment.launchSource = launchSource
            return searchViewFragment
        }
    }
}
