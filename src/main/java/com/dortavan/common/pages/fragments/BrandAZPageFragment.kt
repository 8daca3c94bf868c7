/*
 * Shows an alphabetized brand list with a fast scroller and a pinned section header, filtered live
 * by a search field that belongs to the host activity's toolbar. onCreate starts observing the
 * view model and requests stored brands; each successful result is sorted into brandList and
 * handed to the adapter. Typing filters brandList through the view model, and an empty query
 * restores the full list. Scrolling moves the fast scroller and switches between the pinned header
 * and the per-row headers. The activity's search input and clear button are looked up lazily, only
 * while this fragment is on top of the navigation stack, and they are cleared in onDestroy.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavan.common.R
import com.lornelio.ruelala.core.extensions.showKeyboard
import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.dortavan.common.analytics.BrandsAnalyticsNavigationSource
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.trackFirebaseBrandAZBrandTapped
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.pages.adapters.brands.BrandAZListAdapter
import com.dortavan.common.pages.adapters.brands.BrandAZViewHolder
import com.dortavan.common.pages.listeners.BrandsAZListListener
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.util.SearchNavActionHelper
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.setViewVisibility
import com.dortavan.common.viewmodel.BrandNavViewModel
import com.dortavan.common.widget.FastScroller
import java.util.Locale

class BrandAZPageFragment : BaseFragment(),
    View.OnScrollChangeListener,
    BrandsAZListListener {

    /**
     * Set in onAttach; while it is null, toolbar setup and brand navigation are skipped.
     */
    private var parentActivity: BaseActivity? = null

    private lateinit var adapter: BrandAZListAdapter
    /**
     * Full sorted list from the last non-empty successful load; it is the source for every filter
     * and is restored when the query becomes empty.
     */
    private var brandList: List<Brand> = listOf()
    private var recyclerView: RecyclerView? = null
    private var fastScroller: FastScroller? = null
    private var anchoredHeader: TextView? = null
    private var manager: LinearLayoutManager? = null
    private var searchInput: EditText? = null
    private var clearButton: View? = null
    /**
     * Kept so the same watcher can be removed before a new one is added and again in onDestroy;
     * otherwise each setTitle call would stack another filtering watcher.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * The factory needs a Context, so the view model can only be resolved after attach; it is
     * first touched in onCreate.
     */
    private val brandsViewModel: BrandNavViewModel by viewModels { InjectorUtils.provideBrandNavViewModelFactory(
        requireContext()
    ) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before the fetch so the result is not missed. LiveData
        // delivers only once the lifecycle is STARTED, which is after onCreateView, so the
        // lateinit adapter already exists when data arrives.
        observeLiveData()
        fetchBrands()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BaseActivity fails fast with a message naming the required
            // type.
            parentActivity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_brand_az_list, container, false)
        setTitle()
        fastScroller = view.findViewById(R.id.brand_az_fast_scroller)
        anchoredHeader = view.findViewById(R.id.brands_az_header)
        recyclerView = view.findViewById(R.id.brand_az_recycler_view)
        adapter = BrandAZListAdapter(context, this)
        recyclerView?.adapter = adapter
        // After every layout pass, the item count is compared with the number of visible rows. For
        // example, 40 items with positions 0..11 on screen gives 12 visible rows, so the scroller
        // is shown. The scroll listener is attached the first time the list overflows and is not
        // removed later.
        manager = object : LinearLayoutManager(context) {

            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                super.onLayoutChildren(recycler, state)
                val visibleItemCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1
                if (itemCount > visibleItemCount) {
                    fastScroller?.visibility = View.VISIBLE
                    recyclerView?.setOnScrollChangeListener(this@BrandAZPageFragment)
                } else {
                    fastScroller?.visibility = View.GONE
                }
            }
        }
        recyclerView?.layoutManager = manager
        return view
    }

    override fun onResume() {
        super.onResume()
        setTitle()
    }

    /**
     * Also called when the fragment is uncovered again, so the brand search toolbar is restored
     * after another fragment is popped.
     */
    override fun onRevealed() {
        super.onRevealed()
        setTitle()
    }

    override fun onDestroy() {
        // Removing the watcher first means the clear below does not re-filter the list during
        // destruction.
        searchInput?.removeTextChangedListener(searchTextWatcher)
        onClearButtonClick()
        super.onDestroy()
    }

    fun filterBrands(query: String) {
        val filteredBrands = brandsViewModel.search(query, brandList)
        // Positions change with the filtered list, so the pinned header is hidden until the next
        // scroll recomputes it.
        adapter.updateCursor(filteredBrands)
        anchoredHeader?.visibility = View.INVISIBLE
    }

    private fun fetchBrands() {
        brandsViewModel.fetchLiveStoredBrands()
    }

    private fun observeLiveData() {
        // The observer is bound to the fragment's lifecycle, so it is removed when the fragment is destroyed.
        brandsViewModel.allBrandsLiveData.observe(this) {
            if (it is ApiResult.Success) {
                // Brands starting with a letter first, then alphabetical
                brandList = it.data.sortedWith(
                    compareBy({ brand ->
                        !(brand.normalizedName?.firstOrNull()?.isLetter() ?: false)
                    }, { brand ->
                        brand.normalizedName?.lowercase(Locale.US)
                    }))

                // An empty result leaves the adapter's previous content in place and does not set
                // up the fast scroller.
                if (brandList.isNotEmpty()) {
                    adapter.updateCursor(brandList)
                    fastScroller?.setup(adapter, manager)
                }
            } else {
                // Any non-Success result is only logged, and brandList keeps its previous value.
                Logger.getInstance().logInfo("Failure getting BrandList data",
                    "BrandAZPageFragment.observeLiveData()")
            }
        }
    }

    /**
     * If no row is completely visible, the method returns after moving the scroller. Example: rows
     * 0-4 have header "A" and row 5 has "B". With row 3 partly visible and row 4 fully visible,
     * both are "A", so the pinned header shows "A". With row 4 partly visible and row 5 fully
     * visible, "A" and "B" differ, so the pinned header hides and the row headers show.
     */
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        recyclerView?.let { recyclerView ->
            fastScroller?.updateContainerAndScrollBarPosition(recyclerView)
        }
        // These defaults of 0 and "" are used only when the layout manager is null.
        var firstVisiblePosition = 0
        var firstCompletelyVisiblePosition = 0
        var currentHeader = ""

        manager?.let { manager ->
            firstVisiblePosition = manager.findFirstVisibleItemPosition()
            firstCompletelyVisiblePosition = manager.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisiblePosition == RecyclerView.NO_POSITION) {
                return
            }
            currentHeader = adapter.getHeaderString(firstCompletelyVisiblePosition)
        }

        // True while the user drags either the list itself or the fast scroller thumb.
        val isDragStarted = recyclerView?.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                || fastScroller?.isDragStarted() == true
        onBrandsListScrolled(isDragStarted)

        if (adapter.getHeaderString(firstVisiblePosition) == currentHeader) {
            if (firstVisiblePosition == firstCompletelyVisiblePosition && firstVisiblePosition == 0) {
                adapter.refreshHeaders() // restore headers once the list is back at the top
            }
            anchoredHeader?.text = currentHeader
            anchoredHeader?.visibility = View.VISIBLE
            // Both rows' own headers are hidden so the pinned header is not drawn twice.
            getBrandViewHolder(firstVisiblePosition)?.headerView?.visibility = View.INVISIBLE
            getBrandViewHolder(firstCompletelyVisiblePosition)?.headerView?.visibility = View.INVISIBLE
        } else {
            anchoredHeader?.visibility = View.INVISIBLE
            getBrandViewHolder(firstVisiblePosition)?.headerView?.visibility = View.VISIBLE
            getBrandViewHolder(firstCompletelyVisiblePosition)?.headerView?.visibility = View.VISIBLE
        }
    }

    private fun getBrandViewHolder(position: Int): BrandAZViewHolder? {
        // Returns null for positions that are not currently laid out, so the visibility updates
        // skip those rows.
        return recyclerView?.findViewHolderForAdapterPosition(position) as? BrandAZViewHolder
    }

    /**
     * Runs only while attached. The search action is recorded only when the brand has a name, and
     * the tap is tracked with a flag that is true when the search field holds text.
     */
    override fun onBrandSelected(brand: Brand) {
        parentActivity?.let { parentActivity ->
            DiscoverySessionManager.clearSession()
            hideKeyboard(requireActivity())
            parentActivity.navigationManager
                .pushBrandProductListFragment(
                    brand,
                    BrandsAnalyticsNavigationSource.BrandsAZ
                )
            val brandName = brand.name
            if (brandName != null) {
                SearchNavActionHelper.recordBrandActionFromBrandsNav(brandName, parentActivity, SearchActionSource.BrandAtoZ)
            }
            trackFirebaseBrandAZBrandTapped(brand, !TextUtils.isEmpty(searchInput?.text))
        }
    }

    override fun onBrandsListScrolled(isDragging: Boolean) {
        if (recyclerView?.scrollState != RecyclerView.SCROLL_STATE_DRAGGING
            && fastScroller?.isDragStarted() == true) {
        }
    }

    fun setTitle() {
        // The toolbar is configured only when this fragment is the top one, ignoring a waiting
        // fragment. The hint below is applied whenever the input has already been found.
        parentActivity?.let { parentActivity ->
            if (parentActivity.navigationManager.topFragmentIgnoringWaitingFragment is BrandAZPageFragment) {
                parentActivity.showSearchToolbarForBrands()
                initializeSearchInput()
            }
        }

        searchInput?.setHint(R.string.hint_search_brands)
    }

    private fun initializeSearchInput() {
        // The first lookup clears any text left over from another screen; if the activity has no
        // such view, setup stops.
        if (searchInput == null) {
            searchInput = requireActivity().findViewById(R.id.view_search_input)
            searchInput?.text?.clear()
        }
        searchInput ?: return
        searchInput?.clearFocus()
        clearButton = getSearchClearButton()

        // Runs on every call, and the old watcher is removed first, so repeated calls replace the
        // listeners rather than adding more.
        setSearchListeners()

        clearButton?.setOnClickListener {
            onClearButtonClick()
        }
    }

    /* Clicking or touching the search input requests focus and shows the keyboard */
    private fun setSearchListeners() {
        searchInput?.setOnClickListener {
            searchInput?.requestFocus()
            searchInput?.let { it.showKeyboard() }
        }

        searchInput?.setOnTouchListener { _: View?, _: MotionEvent? ->
            searchInput?.requestFocus()
            searchInput?.let { it.showKeyboard() }
            // Returning false leaves the touch unconsumed, so the EditText still handles it
            // normally.
            false
        }

        searchInput?.removeTextChangedListener(searchTextWatcher)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Unused
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty query restores the full list; any other text filters it. The clear
                // button is visible only while text is present.
                if (s.isEmpty()) {
                    anchoredHeader?.visibility = View.INVISIBLE
                    adapter.updateCursor(brandList)
                } else {
                    filterBrands(s.toString())
                }

                setViewVisibility(clearButton, s.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable) {
                //Unused
            }
        }
        searchTextWatcher = watcher
        searchInput?.addTextChangedListener(watcher)

        searchInput?.setOnEditorActionListener { textView: TextView, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                // An unspecified action is consumed. A search with blank text is also consumed and
                // keeps the keyboard open. A non-blank search only hides the keyboard, because
                // filtering has already happened while typing.
                EditorInfo.IME_ACTION_UNSPECIFIED -> true
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (textView.text.toString().trim().isEmpty()) return@setOnEditorActionListener true
                    hideKeyboard(requireActivity())
                    false
                }
                else -> false
            }
        }
    }

    private fun getSearchClearButton(): View? {
        // Lookup happens once, and the button starts hidden when first found.
        if (clearButton == null) {
            clearButton = requireActivity().findViewById(R.id.view_clear_button)
            setViewVisibility(clearButton, false)
        }

        return clearButton
    }

    private fun onClearButtonClick() {
        // Clearing the text fires the watcher (when attached), which restores the full list; the
        // explicit hide also covers the case where the watcher has been removed.
        searchInput?.text?.clear()
        setViewVisibility(getSearchClearButton(), false)
    }

    fun goToPreviousFragment(): Boolean {
        // Returns false after resetting a focused search (keyboard hidden, query cleared, focus
        // dropped) and true when the search had no focus.
        if (searchInput != null && searchInput!!.isFocused) {
            hideKeyboard(requireActivity())
            onClearButtonClick()
            searchInput!!.clearFocus()
            return false
        }
        return true
    }

    companion object {
        const val TAG = "BrandAZPageFragment"
    }
}
