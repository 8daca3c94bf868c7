/*
 * Shows a paged two-column product grid for boutique, search, brand and category-navigation
 * launches, driven by LiveData from ProductListViewModel. Launch parameters arrive through
 * setLaunchParams or are restored from the view model's savedState, get deep-link data merged in,
 * and then initialize the view model before the first page and the category list are requested.
 * Each successful page passes through handleProductListResponse, which updates the adapter, the
 * filter bar, the count and analytics; the adapter's load-more and scroll callbacks request later
 * pages and drive the scroll indicator. Category taps build a strip of selected categories and
 * reload from the first page, and product taps open detail either from the store cache or after
 * ProductDetailViewModel fetches it. The onError and showLoading flags are shared between the
 * observers and the user callbacks.
 */
package com.dortavan.common.pages.plp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.lanvolix.ruelala.data.remote.request.ProductsCatalogRequest
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.store.BaseEvent
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.deepLinkParts
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.analytics.trackBoutiqueResultsRenderedEvent
import com.dortavan.common.analytics.trackBrandResultsRenderedEvent
import com.dortavan.common.analytics.trackBrandsListScreen
import com.dortavan.common.analytics.trackCatNavListScreen
import com.dortavan.common.analytics.trackCatNavResultsRenderedEvent
import com.dortavan.common.analytics.trackSearchListScreen
import com.dortavan.common.analytics.trackSearchResultsRenderedEvent
import com.dortavan.common.analytics.tagBoutiqueView
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.clearButton
import com.dortavan.common.base.toolbar.searchInput
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.adapters.ProductListAdapter
import com.dortavan.common.pages.adapters.SortSpinnerAdapter
import com.dortavan.common.pages.adapters.product.CategoriesFilterAdapter
import com.dortavan.common.pages.adapters.product.SelectedCategoryAdapter
import com.dortavan.common.pages.filter.v2.FilterPageFragment
import com.dortavan.common.pages.plp.categories.CategoryDataUtility
import com.dortavan.common.pages.plp.components.PLPComponent
import com.dortavan.common.pages.plp.components.ProductListPageComponent
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.setViewVisibility
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.viewmodel.product.ProductDetailViewModel
import com.dortavan.common.viewmodel.product.ProductListViewModel
import jp.wasabeef.recyclerview.animators.FadeInAnimator

/**
 * Passes itself as the click listener to the product, category and selected-category adapters, so
 * their taps come back to the override methods below.
 */
class ProductListPageFragment : BaseFragment(), ProductListPageClickListener {
    /**
     * Created in onCreateView and read by every later lifecycle step, so it has to exist before
     * onViewCreated runs.
     */
    private lateinit var plpComponent: PLPComponent
    private var plpAdapter: ProductListAdapter? = null
    private var plpLayoutManager: GridLayoutManager? = null
    internal lateinit var productListViewModel: ProductListViewModel
    private lateinit var productDetailsViewModel: ProductDetailViewModel
    private var categoriesAdapter: CategoriesFilterAdapter? = null
    private var selectedCategoryAdapter: SelectedCategoryAdapter? = null
    /**
     * Last top-level category list shown from a categories response. It is the fallback once every
     * selected category is removed, and while it is non-null getProductCategories skips another
     * fetch.
     */
    private var fetchedCategories: MutableList<ProductsCategory>? = null
    /**
     * Taken from the response meta totalObjects. It feeds the filter bar count and the
     * scroll-indicator range check.
     */
    private var totalProducts = 0
    private var launchParams: ProductListLaunchParams? = null
    private val productColumnCount = 2
    /**
     * Sentinel meaning the scroll progress bar max has not yet been computed for the current list.
     * It is restored whenever page 0 arrives.
     */
    private val PROGRESSBARMAXDEFAULT = -1
    private var progressBarMax = PROGRESSBARMAXDEFAULT
    private var filterCount = 0
    /**
     * Row height last reported by the adapter's scroll callback, used to scale the progress bar
     * max.
     */
    private var listItemHeight = 0
    /**
     * Set by a failed page load and cleared by a successful one. onRevealed uses it to decide
     * whether to refetch.
     */
    private var onError = false
    /**
     * When false, the Loading state shows no spinner. Sort changes clear it, and the next
     * successful page sets it back to true.
     */
    private var showLoading = true
    private lateinit var pageActivity: BaseActivity
    /**
     * Kept so that updateActionBarTitle can remove the previous listener before adding a new one,
     * because that method runs on every resume.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        pageActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment, so they outlive view recreation but not
        // the fragment itself.
        productListViewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        productDetailsViewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        //create plp component
        plpComponent = ProductListPageComponent(inflater, this, container)
        //retrieve saved launchParams
        productListViewModel.savedState.get<ProductListLaunchParams>("launchParams")?.let {
            launchParams = it
        }
        activity?.apply {
            // Deeplink
            intent?.apply {
                data?.apply {
                    // Deep-link data is merged only when launch parameters exist and the activity
                    // intent carries a data URI.
                    launchParams?.setDeepLinkData(deepLinkParts(intent), uriParts(this))
                }
            }
        }

        // Analytics
        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.ProductListPage)
        return plpComponent.pageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //initialize viewmodel with params
        launchParams?.let {
            // Has to run before onFirstPage and getProductCategories below, which fetch according
            // to these parameters.
            productListViewModel.initialize(it)
        }
        // Initialize views and configure
        plpComponent.setMessagingVisibility(false)
        initializeActionBar()
        initializePLPComponent()
        initializeRecyclerView()
        //if experience, hide categories component else configure categories
        if (getEvent()?.isExperience == true) {
            hideCategories()
        } else {
            showCategories()
        }
        observeLiveData()
        // Both requests are issued after observeLiveData so that their results reach observers
        // that are already registered.
        productListViewModel.onFirstPage()//GET THE FIRST PAGE
        productListViewModel.getProductCategories()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume because openSearch removes the search input listeners, and
        // this call attaches them again.
        initializeActionBar()
        pageActivity.showBottomNavVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        // Persisted so that a recreated view can restore the same parameters in onCreateView.
        productListViewModel.savedState.set("launchParams", launchParams)
    }

    override fun onRevealed() {
        //refetch if error occurred when revealed
        if (onError) {
            productListViewModel.onFirstPage()
        }
        pageActivity.showBottomNavVisibility(true)
    }

    override fun onDestroyView() {
        // The scroll listener and adapter are detached while the RecyclerView still exists.
        // Nulling the adapters makes setCategories and appendSelectedCategories build new ones for
        // the next view.
        productListRecyclerView?.let {
            plpAdapter?.clearScrollListener(it)
            plpAdapter?.cleanup()
            it.adapter = null
        }
        plpAdapter = null
        categoriesAdapter = null
        selectedCategoryAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when the fragment itself is destroyed, not on view teardown, so state survives
        // back-stack view recreation.
        productListViewModel.reset()
        productListViewModel.clearCategories()
    }

    /**
     * Must be called before onViewCreated for the parameters to reach the view model's initialize
     * call.
     */
    fun setLaunchParams(launchParams: ProductListLaunchParams) {
        this.launchParams = launchParams
    }

    private fun getLaunchType(): Int? {
        return launchParams?.launchType
    }

    private fun getEvent():BaseEvent? {
        return launchParams?.event
    }

    /**
     * True only for an experience event on a launch type other than CAT_NAV. It is passed to the
     * product adapter when that adapter is created.
     */
    private val isExperience: Boolean
        get() = getLaunchType() != ProductListViewLaunchType.CAT_NAV && getEvent()?.isExperience == true


    private fun observeLiveData() {
        //Fetching the PLP list data
        productListViewModel.productListResults.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is ApiResult.Success -> {
                    hideLoading()
                    val response = resource.data
                    // The success payload is a pair whose first item is the request and whose
                    // second is the response, so the two are swapped here to match the parameter
                    // order.
                    handleProductListResponse(response.second, response.first)
                    // Restores the spinner for later loads after a sort change suppressed it.
                    showLoading = true
                    onError = false
                }
                is ApiResult.Loading -> {
                    if (showLoading) {
                        // When showLoading is true, the filter bar is refreshed with the
                        // no-argument overload before the spinner appears.
                        plpComponent.updateFilterVisibility()
                        showLoading()
                    }
                }
                is ApiResult.Failure -> {
                    hideLoading()
                    onError = true
                    // Failure handling is delegated to the navigation manager. The flag set above
                    // lets onRevealed retry later.
                    mActivity.navigationManager.handleV3ApiJsonRpcRequestFailures()
                }
            }
        })
        //fetching the product categories
        productListViewModel.productCategoriesResponse.observe(viewLifecycleOwner, { response ->
            if (response is ApiResult.Success) {
                if (response.data.hasData()) {
                    // processCategories combines the raw categories, the current selected strip
                    // and the launch parameters, and only the first item of its pair is displayed.
                    // With null launch parameters the result is null, and setCategories receives
                    // null.
                    val categoryPair = launchParams?.let {
                        CategoryDataUtility.processCategories(
                            response.data.data,
                            selectedCategoryAdapter?.getItems(),
                            it
                        )
                    }

                    fetchedCategories = categoryPair?.first?.toMutableList()
                    setCategories(categoryPair?.first)

                }
            }
        })
        // Fed by fetchProductDetails in onProductClicked. A success opens the detail page, while
        // any other result except Loading does nothing here.
        productDetailsViewModel.observeProductDetails().observe(viewLifecycleOwner, {
            when (it) {
                is ApiResult.Success -> {
                    hideLoading()
                    navigateToDetail(it.data)
                }
                is ApiResult.Loading -> showLoading()
                else -> {}
            }
        })
    }

    /**
     * Shows the title, quoted for search launches, while verticalOffset is below the
     * plp_toolbar_collapse_height dimension in pixels, and shows an empty title otherwise.
     */
    private fun updateActionBarTitle() {
        // Without this removal, each resume would stack another listener on the toolbar.
        offsetChangedListener?.let { plpComponent.toolbar?.removeOnOffsetChangedListener(it) }
        val listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset < mActivity.resources.getDimension(R.dimen.plp_toolbar_collapse_height)) {
                when (getLaunchType()) {
                    // search launch shows the query in quotes
                    ProductListViewLaunchType.SEARCH -> updateActionBar(mActivity, "\"${launchParams?.searchQuery}\"")
                    else -> updateActionBar(mActivity, launchParams?.actionBarTitle)
                }
            } else {
                updateActionBar(mActivity, "")
            }
        }
        offsetChangedListener = listener
        plpComponent.toolbar?.addOnOffsetChangedListener(listener)
    }


    /**
     * Handles one page of catalog results: page 0 starts a fresh list, a non-empty page is
     * appended and updates the filter bar and count, and an empty page shows a message chosen by
     * the filter state and launch type.
     */
    private fun handleProductListResponse(response: GetProductsCatalogResponse, req: ProductsCatalogRequest) {
        val currentPage = response.meta.currentPage
        // Page 0 means a fresh result set, from the first load or from a reload after a sort,
        // filter or category change, so the previous rows and the scroll indicator are discarded.
        if (currentPage == 0) {
            plpComponent.clear()
            plpAdapter?.clear()
            progressBarMax = PROGRESSBARMAXDEFAULT
        }
        totalProducts = response.meta.totalObjects

        // Counting group of filters applied.
        filterCount = productListViewModel.filterCache.filterOptions.size
        if (response.data.isNotEmpty()) {
            plpComponent.updateFiltersApplied(productListViewModel.getSelectedFilterCountWithHideSoldOut())
            plpComponent.setMessagingVisibility(false)
            // Measured before appending, so that the scroll listener is attached and the list
            // scrolled to the top only for the first batch of a list.
            val wasListEmpty = plpAdapter?.getNonEmptyItemCount() == 0
            plpAdapter?.appendProducts(response.data)
            // Tracking for render
            tagViewAppended()
            if (wasListEmpty) {
                plpLayoutManager?.let { plpAdapter?.initializeScrollListener(productListRecyclerView, it) }
                plpLayoutManager?.scrollToPosition(0)
            }
            // With no cached filter groups, a boutique launch passes a count of 1 where
            // other launch types pass 0.
            if (filterCount == 0) {
                when (getLaunchType()) {
                    ProductListViewLaunchType.BOUTIQUE -> plpComponent.updateFilterVisibility(totalProducts, 1, req.filtersApplied, getEvent()?.isExperience ?: false, true)
                    else -> plpComponent.updateFilterVisibility(totalProducts, filterCount, req.filtersApplied, getEvent()?.isExperience ?: false, true)
                }
            } else {
                plpComponent.updateFilterVisibility(totalProducts, filterCount, req.filtersApplied, getEvent()?.isExperience ?: false, true)
            }
            plpComponent.updateCount(totalProducts)
        } else {
            plpComponent.updateFilterVisibility()
            plpComponent.setMessagingVisibility(true)
            // Applied filters bring a reset button whose label is reset_filters_caps, and its
            // press arrives in onEmptyListButtonPressed. Otherwise the button label is empty and
            // the body text depends on the launch type, with anything other than boutique or
            // search using the category-navigation text.
            if (req.filtersApplied) {
                plpComponent.setMessagingInformation(getString(R.string.product_list_empty_title),
                    getString(R.string.product_list_empty), getResourceString(R.string.reset_filters_caps))
            } else {
                val emptyListString: String = when (launchParams?.launchType) {
                    ProductListViewLaunchType.BOUTIQUE -> getResourceString(R.string.no_products_in_boutique)
                    ProductListViewLaunchType.SEARCH -> getResourceString(R.string.no_products_search)
                    else -> getResourceString(R.string.no_products_catnav)
                }
                plpComponent.setMessagingInformation(getString(R.string.product_list_empty_title), emptyListString,
                    "")
            }
            // Empty results still send the results-rendered event, while the list-screen events
            // are sent only from tagViewAppended for non-empty pages.
            tagResultsRendered()
        }
    }

    /**
     * The range is inclusive, so 10 products gives false, 11 gives true, 399 gives true and 400
     * gives false.
     */
    private fun shouldShowScrollIndicator(totalProducts: Int): Boolean {
        // scroll indicator is shown only for lists of 11 to 399 products
        return totalProducts in 11..399
    }

    /**
     * Search launches make the toolbar search input open the search screen and wire its clear
     * button, and they prefix the title. Every other launch type shows the plain action bar title.
     */
    private fun initializeActionBar() {
        val shouldHandleSearch = launchParams?.launchType == ProductListViewLaunchType.SEARCH

        if (shouldHandleSearch) {
            val searchInput = searchInput(mActivity)
            searchInput?.setOnClickListener { openSearch() }
            // Returning true consumes the touch event, so the view's own touch handling does not
            // run after search opens.
            searchInput?.setOnTouchListener { _, _ ->
                openSearch()
                true
            }

            val sbCancel: View? = clearButton(mActivity)
            sbCancel?.setOnClickListener { onClearButtonClicked() }

            launchParams?.actionBarTitle?.let {
                plpComponent.setTitle(getResourceString(R.string.search_title_prefix, it))
            }
        } else {
            plpComponent.setTitle(launchParams?.actionBarTitle)
        }
        updateActionBarTitle()
    }

    /**
     * Builds a two-column grid in which adapter view type 0 fills the whole row and view type 1
     * takes one column.
     */
    private fun initializeRecyclerView() {
        plpLayoutManager = GridLayoutManager(requireContext(), productColumnCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (plpAdapter?.getItemViewType(position)) {
                        0 -> productColumnCount
                        1 -> 1
                        else -> -1
                    }
                }
            }
        }

        // The adapter is created before the RecyclerView is configured, because the span lookup
        // and the scroll callbacks read plpAdapter.
        plpAdapter = initializeRecyclerViewAdapter()

        productListRecyclerView?.layoutManager = plpLayoutManager
        productListRecyclerView?.itemAnimator = FadeInAnimator()
        productListRecyclerView?.adapter = plpAdapter
    }

    /**
     * Fetches categories only when none are stored yet, and an existing list is reused without
     * another fetch.
     */
    private fun getProductCategories() {
        if (fetchedCategories == null) {
            productListViewModel.getProductCategories()
        }
    }

    private fun initializeRecyclerViewAdapter(): ProductListAdapter {
        productListRecyclerView?.visibility = View.VISIBLE

        val adapter = ProductListAdapter(isExperience, requireContext().resources.displayMetrics.density, this)
        adapter.setOnLoadMoreListener(object : ProductListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                //add null , so the adapter will check view_type and show progress bar at bottom
                if (adapter.productList[adapter.productList.size - 1] != null) {
                    adapter.productList.add(null)
                    adapter.notifyItemInserted(adapter.productList.size - 1)
                }
                // No request is made here while the view model is still on its first page. Past
                // it, either the next page is fetched or the adapter is told that every product
                // has been appended.
                if (!productListViewModel.isFirstPage()) {
                    if (productListViewModel.hasNextPage()) {
                        // Getting results of next page
                        productListViewModel.onNextPage()
                    } else {
                        adapter.allProductsAppended()
                    }
                }
            }
        })

        adapter.setOnScrolledListener(object : ProductListAdapter.OnScrolledListener {
            override fun onScrolledTo(scrollLocation: Int, itemHeight: Int) {
                listItemHeight = itemHeight
                if (shouldShowScrollIndicator(totalProducts)) {
                    //set the progress bar max once, then track the scroll position
                    if (progressBarMax == PROGRESSBARMAXDEFAULT) {
                        // The max is computed once per fresh list with integer division. For
                        // example, a row height of 300 and 25 reported products give 300 * ((25 -
                        // 3) / 2) = 300 * 11 = 3300.
                        val max = listItemHeight * ((productListViewModel.filterCache.totalReportedProductsInList - 3) / productColumnCount)
                        plpComponent.progressBar?.max = max
                        progressBarMax = max
                    }
                    // Progress follows the raw scroll location reported by the adapter, on the
                    // same scale as the max.
                    plpComponent.progressBar?.progress = scrollLocation
                }
            }
        })
        return adapter
    }

    /**
     * Preselects the sort spinner entry whose key matches the cached selected sort key, ignoring
     * case. With no match or a null key, the index stays 0.
     */
    private fun initializePLPComponent() {
        //Initializing the filter bar spinner
        val sortAdapter = SortSpinnerAdapter(requireContext(), R.layout.adapter_view_sort_spinner,
            R.layout.adapter_view_sort_spinner_dropdown, false, productListViewModel.standardSortOptions)
        var index: Int = 0
        val selectedSortKey: String? = productListViewModel.filterCache.getSelectedSortOption().optionKey

        for (sortOption in productListViewModel.standardSortOptions) {
            //use shared selected sort option
            if (sortOption.optionKey.equals(selectedSortKey, ignoreCase = true)) {
                //selected sort found, keep this index
                index = productListViewModel.standardSortOptions.indexOf(sortOption)
                break
            }
        }

        plpComponent.initializeFilterBar(sortAdapter, index)
    }

    /**
     * Both category visibility helpers refresh the selected-category strip first, so it reflects
     * the adapter's current items.
     */
    private fun hideCategories() {
        checkSelectedCategories()
        plpComponent.categoriesRecyclerView?.visibility = View.GONE
    }

    private fun showCategories() {
        checkSelectedCategories()
        plpComponent.categoriesRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * The first call builds a horizontal adapter from a copy of the given list, or from an empty
     * list when the argument is null, while later calls pass the list to update on the existing
     * adapter.
     */
    private fun setCategories(categories: List<ProductsCategory>?) {
        if (categoriesAdapter == null) {
            val catList: MutableList<ProductsCategory> = mutableListOf()
            if (categories != null) {
                catList.addAll(categories)
            }
            categoriesAdapter = CategoriesFilterAdapter(catList, R.layout.adapter_view_simple_option_2, this)
            plpComponent.categoriesRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            plpComponent.categoriesRecyclerView?.adapter = categoriesAdapter
        } else {
            categoriesAdapter?.update(categories)
        }
        checkSelectedCategories()
    }

    private fun checkSelectedCategories() {
        // The selected strip is shown only while its adapter exists and holds at least one item.
        plpComponent.updateSelectedCategoriesVisibility((selectedCategoryAdapter?.itemCount ?: 0) > 0)
    }

    /**
     * The first selection creates the strip adapter seeded with that category, and later
     * selections are appended. The view model records each selection so that later fetches take it
     * into account.
     */
    private fun appendSelectedCategories(category: ProductsCategory) {
        if (selectedCategoryAdapter == null) {
            selectedCategoryAdapter = SelectedCategoryAdapter(category, R.layout.adapter_view_selected_categories, this)
            plpComponent.selectedCategoriesRecyclerView?.layoutManager = LinearLayoutManager(requireContext(),
                RecyclerView.HORIZONTAL, false)
            plpComponent.selectedCategoriesRecyclerView?.adapter = selectedCategoryAdapter
        } else {
            selectedCategoryAdapter?.add(category)
        }
        checkSelectedCategories()
        productListViewModel.addSelectedCategory(category)
    }

    /**
     * Removing the last selected category clears the view model's whole selection; otherwise only
     * this category is removed. In both cases reset is called afterwards.
     */
    private fun removeSelectedCategory(category: ProductsCategory) {
        //remove category from selected list
        selectedCategoryAdapter?.remove(category)
        checkSelectedCategories()
        if (selectedCategoryAdapter?.itemCount == 0) {
            productListViewModel.clearSelectedCategories()
        } else {
            productListViewModel.removeSelectedCategory(category)
        }
        productListViewModel.reset()
    }

    /**
     * A non-null product gets the launch event's id and the event end date before navigation,
     * while a null product only produces a failure snackbar.
     */
    private fun navigateToDetail(product: RGGProduct?) {
        product?.let {
            if (launchParams?.event != null) it.eventId = launchParams?.event?.id
            val endDate: Long? = launchParams?.event?.endDate
            pageActivity.navigationManager.navigateToProductDetail(pageActivity, it, endDate)

        } ?: run {
            SnackbarUtil.showSnackbar(plpComponent.pageView, getResourceString(R.string.plp_load_product_fail))
        }
    }

    private val productListRecyclerView: RecyclerView?
        get() = plpComponent.productListRecyclerView

    /**
     * The listeners are cleared before navigating, so further taps do nothing until
     * initializeActionBar attaches them again on resume.
     */
    private fun openSearch() {
        val searchInput = searchInput(mActivity)
        searchInput?.setOnClickListener(null)
        searchInput?.setOnTouchListener(null)
        pageActivity.navigationManager.navigateToSearch()
    }

    /**
     * Empties the toolbar search text and hides the clear button, with no new request.
     */
    private fun onClearButtonClicked() {
        val searchInput = searchInput(mActivity) as EditText?
        val sbClear: View? = clearButton(mActivity)
        searchInput?.getText()?.clear()
        setViewVisibility(sbClear, false)
    }

    //Event Callback from Sorting Option Spinner
    override fun onSortOptionClicked(option: String) {
        // Suppresses the loading spinner for the reload this sort change triggers.
        showLoading = false
        productListViewModel.onSortOptionClicked(option)
    }

    /**
     * Replaces the launch event and reloads from the first page. The categories for the new event
     * are requested at the same time.
     */
    override fun onProductGroupSelected(event: BaseEvent, position: Int) {
        productListViewModel.reset()
        launchParams?.event = event
        productListViewModel.onFirstPage()
        productListViewModel.getProductCategories()
    }

    override fun onProductClicked(product: RGGProduct) {
        // The cached product is used only if it already carries full details. Otherwise the
        // details are fetched by id, and the observer in observeLiveData navigates on success,
        // while a null id does nothing.
        val productFromCache = BaseApplication.getInstance().store.getProductFromCache(product.id)
        if (productFromCache != null && productFromCache.isUpdatedWithDetails) {
            navigateToDetail(productFromCache)
        } else {
            product.id?.let {
                productDetailsViewModel.fetchProductDetails(it)
            }
        }
    }

    override fun onFilterClicked() {
        // Pushes the filter page only while this fragment is on top, so a second tap after the
        // filter page is pushed does nothing.
        if (pageActivity.navigationManager.isThisTopFragment(this)) {
            launchParams?.let {
                val filter = FilterPageFragment(it)
                pageActivity.navigationManager.pushFragment(filter)
            }
        }
    }

    override fun onEmptyListButtonPressed() {
        // A boutique launch reloads directly after the reset, while every other launch type opens
        // the filter page instead.
        productListViewModel.reset()//clear cached filters before applying
        if (launchParams?.launchType == ProductListViewLaunchType.BOUTIQUE) {
            productListViewModel.onFirstPage()
            productListViewModel.getProductCategories()
        } else {
            onFilterClicked()
        }
    }

    /**
     * Sends the list-screen event for the launch type with the discovery session page number,
     * which defaults to 1 without a session, and then sends the results-rendered event. Launch
     * types other than these four send no list-screen event.
     */
    private fun tagViewAppended() {
        val session = DiscoverySessionManager.getSession()
        val launchVal = launchParams?.launchType
        val pageno = session?.pageNum ?: 1

        when (launchVal) {
            ProductListViewLaunchType.CAT_NAV -> launchParams?.
                        categoryTailStrings?.let { trackCatNavListScreen(it, pageno) }
            ProductListViewLaunchType.SEARCH -> trackSearchListScreen(launchParams?.searchQuery ?: "", pageno)
            ProductListViewLaunchType.BRAND -> trackBrandsListScreen(launchParams?.brand?.name ?: "", pageno)
            ProductListViewLaunchType.BOUTIQUE -> tagBoutiqueView(launchParams?.event, pageno)
        }
        tagResultsRendered()
    }

    /**
     * Search and brand events receive the session page number even when it is null, while category
     * and boutique events default it to 1.
     */
    private fun tagResultsRendered() {
        val session = DiscoverySessionManager.getSession()
        when (getLaunchType()) {
            ProductListViewLaunchType.CAT_NAV -> launchParams?.
            categoryTailStrings?.let {
                trackCatNavResultsRenderedEvent(it, session?.pageNum ?: 1, session)
            }

            ProductListViewLaunchType.SEARCH -> trackSearchResultsRenderedEvent(session?.pageNum, session, launchParams?.searchActionSource)
            ProductListViewLaunchType.BRAND -> trackBrandResultsRenderedEvent(session?.pageNum, session, launchParams?.brandPlpClickSource)
            ProductListViewLaunchType.BOUTIQUE -> trackBoutiqueResultsRenderedEvent(launchParams?.event, session?.pageNum ?: 1, session)
        }
    }

    /**
     * Adds the tapped category to the selected strip. When it has subcategories, the utility's
     * list with neighbors replaces the visible categories; when it has none, setCategories
     * receives null. The first page is then reloaded.
     */
    override fun onProductCategoryClicked(category: ProductsCategory) {
        appendSelectedCategories(category)
        var newList: List<ProductsCategory>? = category.categories
        category.categories?.let {
            newList = CategoryDataUtility.getCategoriesWithNeighbors(category)
        }
        setCategories(newList)
        productListViewModel.onFirstPage()
        getProductCategories()
    }

    override fun onSelectedProductCategoryClicked(category: ProductsCategory) {
        category?.let {
            // The selected list is copied before removal, so position refers to the strip as it
            // was. For example, with A, B, C selected, tapping B gives position 1, the copy
            // becomes just A, and A's categories with neighbors are shown.
            var removeToList = selectedCategoryAdapter?.getItems()?.toMutableList()
            val position = removeToList?.indexOf(it) ?: 0
            removeSelectedCategory(category)
            // Tapping the first selected item, or one that is not found (indexOf returns -1),
            // clears the copy, so the stored top-level categories are shown again.
            if (position <= 0) {
                removeToList?.clear()
            } else {
                removeToList = removeToList?.subList(0, position)
            }

            val newList: List<ProductsCategory>? = if ((removeToList?.size ?: 0) > 0)  {
                removeToList?.get(removeToList.size - 1)?.let { category ->
                    CategoryDataUtility.getCategoriesWithNeighbors(category)
                }
            } else {
                fetchedCategories
            }
            setCategories(newList)
            productListViewModel.onFirstPage()
            getProductCategories()
        }
    }
}
