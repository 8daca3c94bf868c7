/*
 * Drives a product list screen: it turns launch parameters, a category trail, selected filters, a
 * sort option and a hide-sold-out flag into paged catalog requests, runs them on viewModelScope
 * and publishes the results, the filter categories and the product count as LiveData. Callers call
 * initialize first, which applies a pending deep link's sort, category, hide-sold-out and filter
 * values once. onFirstPage then resets paging, and each onNextPage asks for the following page.
 * Each successful page updates the shared ProductListFilterCache, sends analytics for the launch
 * type and updates the discovery session before the result is posted. Every user change to
 * filters, sort, hide-sold-out or categories ends in onFirstPage, so the list restarts from page
 * zero.
 */
package com.dortavan.common.viewmodel.product

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelio.ruelala.core.constant.NumberConstants
import com.lornelio.ruelala.core.extensions.refresh
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.cache.ProductListFilterCache
import com.lanvolix.ruelala.data.cache.ProductListFilterCacheImpl
import com.lanvolix.ruelala.data.model.product.DisplayFilterOption
import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterOption
import com.lanvolix.ruelala.data.model.product.FilterType
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lanvolix.ruelala.data.model.product.SortOption
import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.request.ProductsCatalogRequest
import com.lanvolix.ruelala.data.remote.request.ProductsCategoriesRequest
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponseMeta
import com.lanvolix.ruelala.data.remote.response.GetProductsCategoriesResponse
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.vm.SingleLiveEvent
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.DeepLinkProductListOptions
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.trackBoutiqueResultsReturnedEvent
import com.dortavan.common.analytics.trackBrandResultsReturnedEvent
import com.dortavan.common.analytics.trackCatNavResultsReturnedEvent
import com.dortavan.common.analytics.trackFirebaseViewProductListEvent
import com.dortavan.common.analytics.trackSearchResultsReturnedEvent
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.model.analytics.DiscoveryType
import com.dortavan.common.model.analytics.ListStateInfo
import com.dortavan.common.pages.filter.v2.util.hasMultiplePriceRanges
import com.dortavan.common.util.FilterAnalyticsUtil
import com.dortavan.common.util.getResourceString
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Holds all paging, filter and category state for one product list; launchParams stays null until
 * initialize is called.
 */
class ProductListViewModel(val savedState: SavedStateHandle) : ViewModel() {

    // region Member Variables
    private var FIRST_PAGE_INDEX = 0
    /**
     * Tag for debug logging in the branches that have no handler for a launch type.
     */
    private val TAG = ProductListViewModel::class.java.simpleName
    /**
     * These four strings are the PLP type sent with both catalog and categories requests, chosen
     * by launch type; any other type sends an empty string.
     */
    private val CAT_NAV = "category"
    private val BRAND_NAV = "brand"
    private val SEARCH_NAV = "search"
    private val BOUTIQUE_NAV = "boutique"

    /**
     * The data layer is obtained once, when the view model is constructed, and serves both catalog
     * and category requests.
     */
    private var mDataManager: DataLayer = DataLayerFactory().getDataLayer();

    /**
     * Running total of products received across all pages since the last onFirstPage; hasNextPage
     * compares it with the total the server reports.
     */
    private var countItemsRetrieved : Int = 0

    /**
     * Catches exceptions thrown inside fetchProductListResults' coroutine, including ones from the
     * analytics and discovery-session steps, and reports them as a Failure on the product list
     * stream.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        _productListResults.postValue(ApiResult.Failure(exception))
    }

    /**
     * Built on first access, which is the init block, because the titles come from string
     * resources; the three values are lowercased with Locale.ROOT so they don't change with the
     * device locale.
     */
    val standardSortOptions: List<SortOption> by lazy {
            val options = mutableListOf<SortOption>()
            options.add(
                createSortOption(
                    getResourceString(R.string.sort_by_featured_title),
                    "bestSellers".toLowerCase(Locale.ROOT)
                )
            )
            options.add(
                createSortOption(
                    getResourceString(R.string.sort_by_price_low_to_high_title),
                    "lowToHigh".toLowerCase(Locale.ROOT)
                )
            )
            options.add(
                createSortOption(
                    getResourceString(R.string.sort_by_price_high_to_low_title),
                    "highToLow".toLowerCase(Locale.ROOT)
                )
            )
            options
        }

    /**
     * Zero-based index of the next page to request; it is incremented only after a successful
     * page, so it equals FIRST_PAGE_INDEX until the first page has been processed.
     */
    private var nextPageIndex = FIRST_PAGE_INDEX
    /**
     * Category trail chosen by the user or by a deep link; only its last entry's filters are put
     * into the catalog request.
     */
    private var selectedCategories = mutableListOf<ProductsCategory>()
    /**
     * Read by every request builder and analytics method; with null, a catalog request carries
     * only paging, category, filter and sort values.
     */
    var launchParams: ProductListLaunchParams? = null
    /**
     * Page state of the current list, created on the first page and updated with the page number
     * on each later page.
     */
    private var currentPlpInfo: ListStateInfo? = null

    // region Private Observables
    internal val _productListResults = SingleLiveEvent<ApiResult<Pair<ProductsCatalogRequest, GetProductsCatalogResponse>>>()
    /**
     * Filter categories kept after updateFilterCache drops Division and single-range Price
     * categories.
     */
    private val _filterOptions = MutableLiveData<List<FilterCategory>>()
    /**
     * Total product count reported by the last successful page; setHideSoldOut reads its current
     * value.
     */
    private val _productCount = MutableLiveData<Int>()
    /**
     * Posted only for a successful categories response that has data; failures are not posted.
     */
    private val _productCategoriesResult = SingleLiveEvent<ApiResult<GetProductsCategoriesResponse>>()
    // endregion


    // region Observables
    val productListResults: LiveData<ApiResult<Pair<ProductsCatalogRequest, GetProductsCatalogResponse>>> get() = _productListResults
    /**
     * Read-only views over the private streams so only this class can post to them.
     */
    val filterOptions: LiveData<List<FilterCategory>> get() = _filterOptions

    val productCategoriesResponse: LiveData<ApiResult<GetProductsCategoriesResponse>>
        get() = _productCategoriesResult

    val productCount:LiveData<Int> get() = _productCount
    // endregion

    // endregion


    // region Private Members

    val filterCache: ProductListFilterCache = ProductListFilterCacheImpl()

    /**
     * The standard sort list is assigned to the cache before the sort key saved in the app store
     * is applied to it.
     */
    init {
        filterCache.sortOptions = standardSortOptions
        filterCache.setSelectedSortOption(BaseApplication.instance.store.selectedSortOptionKey)
    }

    /**
     * Resets every option selection in the cache when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        filterCache.clearAllOptionSelectionStates()
    }

    /**
     * Stores the launch parameters and applies any unprocessed deep link; call before the first
     * request, since both request builders read launchParams.
     */
    fun initialize(launchParams: ProductListLaunchParams){
        this.launchParams = launchParams

        setInitialFiltersFromDeepLink()
    }

    fun refresh(){
        _productListResults.refresh()
    }

    /**
     * Resets the page index and item count before fetching, so isFirstPage is true when the
     * response is processed and hasNextPage starts counting from zero again; it also clears the
     * pages held on the launch event.
     */
    fun onFirstPage(){
        nextPageIndex = FIRST_PAGE_INDEX
        countItemsRetrieved = 0
        this.launchParams?.event?.clearProductDataPages()
        fetchProductListResults(buildProductCatalogRequestForPage(FIRST_PAGE_INDEX))
    }

    /**
     * True until the first successful page increments nextPageIndex.
     */
    fun isFirstPage() : Boolean{
        return (nextPageIndex == FIRST_PAGE_INDEX)
    }

    /**
     * Needs a positive reported total that exceeds what has been received; for example a total of
     * 120 with 60 received gives true, 120 received gives false, and a total of 0 always gives
     * false.
     */
    fun hasNextPage():Boolean{
        return (filterCache.totalReportedProductsInList > 0 && filterCache.totalReportedProductsInList > countItemsRetrieved)
    }

    /**
     * Uses the index left by the last successful page; a failed page doesn't advance it, so
     * calling again requests the same page.
     */
    fun onNextPage(){
        fetchProductListResults(buildProductCatalogRequestForPage(nextPageIndex))
    }

    fun getSelectedFilters() : List<FilterOption>{
        return filterCache.getSelectedFilterOptions()
    }

    /**
     * Builds the categories request from the launch type and sends it; the result arrives on
     * productCategoriesResponse.
     */
    fun getProductCategories(){
        fetchProductCategories(getProductsCatalogCategoriesRequestForPage())
    }

    /**
     * Counts hide-sold-out as one more filter when it is on; for example two selected options with
     * hide-sold-out on gives 3.
     */
    fun getSelectedFilterCountWithHideSoldOut(): Int {
        return getSelectedFilters().size.run { if (isHideSoldOut()) this + 1 else this }
    }

    /**
     * Records the filter change for analytics and restarts the list from the first page.
     */
    private fun onFiltersApplied() {
        FilterAnalyticsUtil.trackFiltersApplied(filterCache)
        onFirstPage()
    }

    /**
     * Clears option selections only; no new request is sent.
     */
    fun reset() {
        filterCache.clearFilterOptionSelectionStates()
    }

    /**
     * Empties the trail without refetching, unlike clearSelectedCategories.
     */
    fun clearCategories(){
        selectedCategories.clear()
    }

    /**
     * Posts Loading, then asks the data layer for the page. On a successful response the item
     * count and filter cache are updated first, so hasNextPage is current when observers react;
     * analytics and the discovery session run while nextPageIndex still holds this page's index;
     * then the index advances and the result and count are posted. A transport failure posts
     * Failure; a response that isn't a success posts nothing after Loading.
     */
    fun fetchProductListResults(request: ProductsCatalogRequest): Job{
        return viewModelScope.launch (errorHandler){
            _productListResults.postValue(ApiResult.Loading(true))
            when (val response = mDataManager.getCatalogProductsList(request)) {
                is ApiResponse.Success -> {
                    val entity = response.value
                    if(entity.isSuccessResponse()) {
                        countItemsRetrieved += entity.data.size
                        updateFilterCache(entity.meta)
                        trackResultsReturnedEvent(request, entity)
                        updateDiscoverySession(request, entity)
                        nextPageIndex++
                        _productListResults.postValue(ApiResult.Success(request to entity))
                        _productCount.postValue(entity.meta.totalObjects)

                    }
                }
                is ApiResponse.Failure -> {
                    _productListResults.postValue(ApiResult.Failure(response.exception))
                }
            }
        }
    }


    /**
     * No exception handler here and the failure branch is empty, so a failed categories request
     * posts nothing.
     */
    private fun fetchProductCategories(request: ProductsCategoriesRequest): Job {
        return viewModelScope.launch {
            when (val response = mDataManager.getProductCategories(request)) {
                is ApiResponse.Success -> {
                    val entity = response.value
                    if(entity.isSuccessResponse() && entity.hasData()){
                        _productCategoriesResult.postValue(ApiResult.Success(entity))
                    }
                }
                is ApiResponse.Failure -> {
                }
            }
        }
    }

    /**
     * Keeps each returned category except Division, and keeps Price only when it has more than one
     * price range; a null list from the server yields an empty one. The cache's total product
     * count is also updated here, which hasNextPage depends on.
     */
    private fun updateFilterCache(metaData: GetProductsCatalogResponseMeta) {
        val filterOptions = mutableListOf<FilterCategory>()
        metaData.filterOptions?.forEach {
            if (it.filterType == FilterType.Price) {
                if (hasMultiplePriceRanges(it.filterOptions)) {
                    filterOptions.add(it)
                }
            } else if (it.filterType != FilterType.Division) {
                filterOptions.add(it)
            }
        }
        filterCache.filterOptions = filterOptions
        filterCache.totalReportedProductsInList = metaData.totalObjects
        _filterOptions.postValue(filterOptions)
    }

    /**
     * Returns the options of the category with this type, paired with their selection state;
     * options with a zero count are dropped unless selected, so a selected option can still be
     * seen and turned off. An unknown type gives an empty list.
     */
    fun getCurrentDisplayFilterOptionsFromType(type: FilterType): List<DisplayFilterOption> {
        return filterCache.getFilterCategoryForFilterType(type)?.filterOptions
            ?.filter {
                // Example: count 0 and not selected is dropped; count 0 and selected is kept;
                // count 5 is kept either way.
                if (it.count == 0 && filterCache.getOptionSelectionState(it.optionKey) != true) return@filter false
                return@filter true
            }
            ?.map {
                DisplayFilterOption(
                    it,
                    filterCache.getOptionSelectionState(it.optionKey)
                )
            }?.toMutableList()
            ?: mutableListOf()
    }

    /**
     * Saves the flag and refetches from the first page. When hide-sold-out is turned off while the
     * last reported count was 0, all option selections are cleared first, so the new request
     * carries no filters.
     */
    fun setHideSoldOut(hideSoldOut: Boolean) {
        filterCache.isHideSoldOut = hideSoldOut

        if (!hideSoldOut && productCount.value == 0) {
            filterCache.clearFilterOptionSelectionStates()
        }

        onFiltersApplied()
    }

    fun isHideSoldOut(): Boolean {
        return filterCache.isHideSoldOut
    }

    /**
     * Toggles the option's selection state and refetches from the first page.
     */
    fun updateOptionSelected(optionKey:String){
        val optionState = !filterCache.getOptionSelectionState(optionKey)
        filterCache.setOptionSelectionState(optionKey,optionState)
        onFiltersApplied()
    }

    /**
     * The key is saved in the app store on every click, but the list is refetched only when it
     * differs from the current sort, compared ignoring case.
     */
    fun onSortOptionClicked(sortOption:String){
        BaseApplication.instance.store.selectedSortOptionKey = sortOption

        if(!filterCache.getSelectedSortOption().value.equals(sortOption, true)) {
            filterCache.setSelectedSortOption(sortOption)
            onFiltersApplied()

        }
    }

    /****
     * If we have a deep link that sets filter options, make sure we parse them before constructing our
     * first Search API request.  Naturally, all activation button states will be in the "on" (true) state
     * when we load a Product List Page with pre-applied filter options from a deep link.
     */
    private fun setInitialFiltersFromDeepLink(){
        // Runs only while the launch intent is unprocessed; the intent is marked processed even
        // when the deep link has no query params, so these values are applied once.
        if(isActiveDeepLink()){
            this.launchParams?.deeplinkUriParts?.queryParams?.let {deeplinkQueryParams ->
                val deeplinkProductListOptions = DeepLinkProductListOptions(deeplinkQueryParams, standardSortOptions)
                deeplinkProductListOptions.orderBy?.let {
                    filterCache.setSelectedSortOption(it.value)
                }

                deeplinkProductListOptions.categories?.let {
                    selectedCategories = mutableListOf(it)
                }

                deeplinkProductListOptions.hideSoldOut?.let {
                    filterCache.isHideSoldOut = it
                }

                deeplinkProductListOptions.filters?.let { parsedOptions ->
                    filterCache.filterOptions = parsedOptions
                    // Each parsed option is marked selected by its value, so the first request
                    // includes them through getSelectedFilters.
                    parsedOptions.forEach { filterCategory ->
                        filterCategory.filterOptions.forEach { filterOption ->
                            filterCache.setOptionSelectionState(filterOption.value, true)
                        }
                    }
                }
            }
            // Mark the deep link intent as handled so it is not applied again
            this.launchParams?.intentParts?.setIntentProcessed()
        }
    }

    // endregion

    /****
     * This is the primary gateway to the Search API
     * The request is built according to values denoted by {@link ProductListLaunchParams}, followed by
     * the selected categories, filters and sort option.
     */
    @VisibleForTesting
    fun buildProductCatalogRequestForPage(page:Int): ProductsCatalogRequest {
        // Every request carries the fixed page size and the given page index; launch-type
        // parameters, the last category's filters, selected filters and the sort field are added
        // in that order.
        val productsCatalogRequestBuilder: ProductsCatalogRequest.ProductsCatalogRequestBuilder = ProductsCatalogRequest.ProductsCatalogRequestBuilder()
            .setPageSize(NumberConstants.PRODUCT_LIST_PAGE_SIZE)
            .setPage(page)

        launchParams?.let { launchParams ->
            when(launchParams.launchType){
                //Boutique Launch
                ProductListViewLaunchType.BOUTIQUE-> {
                    // set filters
                    productsCatalogRequestBuilder.setHideSoldOut(filterCache.isHideSoldOut)
                    // A child event sends its own id as the product door filter and its parent's
                    // id as the boutique filter; any other event sends its id as the boutique
                    // filter.
                    if(launchParams.event is ChildEvent){
                        productsCatalogRequestBuilder.setProductDoorFilter((launchParams.event?.id).toString())
                        productsCatalogRequestBuilder.setBoutiqueFilter((launchParams.event as ChildEvent).parentEventId.toString())
                    }else{
                        productsCatalogRequestBuilder.setBoutiqueFilter((launchParams.event?.id).toString())
                    }
                }
                //Category Launch
                ProductListViewLaunchType.CAT_NAV->{
                    launchParams.catNavCategoryTrail?.let {
                        productsCatalogRequestBuilder.setCategoryFilters(it)
                    }
                }
                //Brand Launch
                ProductListViewLaunchType.BRAND->{
                    launchParams.brand?.let {
                        productsCatalogRequestBuilder.setBrandParameter(it)
                    } ?: Logger.getInstance().logInfo("ProductListViewModel: Brand is null | LaunchParameters: $launchParams", "buildProductCatalogRequestForPage")
                    // Brand requests always ask for Brand as the binding filter, even when the
                    // brand is missing and only logged.
                    productsCatalogRequestBuilder.setBindingFiltersParameter(FilterType.Brand)
                }
                //Search Launch
                ProductListViewLaunchType.SEARCH-> {
                    productsCatalogRequestBuilder.setSearchParameter(launchParams.searchQuery)
                }
                 else -> LogSafe.d(TAG, "No Launch Type.")
            }

            // Other launch types send an empty PLP type.
            productsCatalogRequestBuilder.setPLPType(when(launchParams.launchType) {
                ProductListViewLaunchType.BOUTIQUE -> BOUTIQUE_NAV
                ProductListViewLaunchType.CAT_NAV -> CAT_NAV
                ProductListViewLaunchType.BRAND -> BRAND_NAV
                ProductListViewLaunchType.SEARCH -> SEARCH_NAV
                else -> ""
            })
        }

        // Only the deepest category in the trail supplies category filters; for a trail of A then
        // B, B's filters are sent.
        if(selectedCategories.size > 0){
            productsCatalogRequestBuilder.setCategoryFilters(selectedCategories[selectedCategories.size - 1].filters)
        }

        // finally add selected Filters!
        for(filter in getSelectedFilters()){
            productsCatalogRequestBuilder.setFilterParameter(filter.category.filterType, filter.value)
        }
        // The sort field is always set from the cache's selected option, so a sort must be
        // selected in the cache.
        productsCatalogRequestBuilder.setSortByField(filterCache.getSelectedSortOption().value)

        return productsCatalogRequestBuilder.build()
    }

    @VisibleForTesting
    private fun getProductsCatalogCategoriesRequestForPage(): ProductsCategoriesRequest{
        // Mirrors the catalog request's launch-type handling without paging, filters or sort;
        // brand is sent by name here, and a child event sends only its product door filter.
        val productsCategoriesRequestBuilder = ProductsCategoriesRequest.ProductsCategoriesRequestBuilder()
        launchParams?.let { launchParams ->
            if(launchParams.launchType == ProductListViewLaunchType.SEARCH) {
                launchParams.searchQuery?.let { productsCategoriesRequestBuilder.setSearchParameter(it) }
            }else if(launchParams.launchType == ProductListViewLaunchType.BRAND) {
                launchParams.brand?.name?.let { productsCategoriesRequestBuilder.setBrandParameter(it) }
            } else if(launchParams.launchType == ProductListViewLaunchType.CAT_NAV) {
                    launchParams.catNavCategoryTrail?.let {
                        productsCategoriesRequestBuilder.setCategoryFilters(it)
                    } ?: Logger.getInstance().logInfo("catNavCategoryTrail list null | launchParams: $launchParams", "ProductListViewModel.getProductsCatalogCategoriesRequestForPage")
            } else if(launchParams.launchType == ProductListViewLaunchType.BOUTIQUE) {
                productsCategoriesRequestBuilder.setHideSoldOut(isHideSoldOut())
                if(launchParams.event is ChildEvent) {
                    productsCategoriesRequestBuilder.setProductDoorFilter((launchParams.event?.id).toString())
                } else {
                    productsCategoriesRequestBuilder.setBoutiqueFilter((launchParams.event?.id).toString())
                }
            }else{
                LogSafe.d(TAG, "Unhandled LaunchType for categories request in ProductListViewModel")
            }

            productsCategoriesRequestBuilder.setPLPType(when(launchParams.launchType) {
                ProductListViewLaunchType.BOUTIQUE -> BOUTIQUE_NAV
                ProductListViewLaunchType.CAT_NAV -> CAT_NAV
                ProductListViewLaunchType.BRAND -> BRAND_NAV
                ProductListViewLaunchType.SEARCH -> SEARCH_NAV
                else -> ""
            })
        }
        return productsCategoriesRequestBuilder.build()
    }

    /**
     * Category choices are added to the end of the trail, so the newest one drives the next
     * request.
     */
    fun addSelectedCategory(category:ProductsCategory) {
        selectedCategories.add(category)
        // supporting selected filter options as part of our ongoing catalog request doesn't make
        // much sense in the context of building out category nav filters which are mutually exclusive,
        // hence, reset them.
        filterCache.clearFilterOptionSelectionStates()
        onFirstPage()
    }

    fun removeSelectedCategory(category: ProductsCategory){
        // Keeps only the entries before the removed category, dropping it and everything after it;
        // for a trail A, B, C, removing B leaves A.
        selectedCategories = selectedCategories.subList(0, selectedCategories.indexOf(category))
        onFirstPage()
    }

    fun clearSelectedCategories(){
        selectedCategories.clear()
        onFirstPage()
    }

    /**
     * Runs for every successful page, not just the first. Each known launch type sends a
     * results-returned or no-results event chosen by whether the response has data, with the
     * request's queries, and then a view-product-list event for its item category.
     */
    private fun trackResultsReturnedEvent(
        request: ProductsCatalogRequest,
        response: GetProductsCatalogResponse
    ) {
        launchParams?.let { launchParams ->
            if (launchParams.launchType == ProductListViewLaunchType.CAT_NAV) {
                val trailFromCategory = launchParams.categoryTailStrings
                val filtersForQuery = request.queries

                val event = if(response.hasData()){
                    AnalyticsEvents.ShopByCategoryAnalyticsEvent.ResultsReturned.eventInfo
                }
                else{
                    AnalyticsEvents.ShopByCategoryAnalyticsEvent.NoResultsReturned.eventInfo
                }

                trackCatNavResultsReturnedEvent(trailFromCategory, filtersForQuery, event)

                trackFirebaseViewProductListEvent(AnalyticsEvents.FirebaseItemCategory.CatNav, "")

            } else if (launchParams.launchType == ProductListViewLaunchType.SEARCH) {
                val searchQuery = launchParams.searchQuery ?: ""
                val filtersForQuery = request.queries

                val event = if(response.hasData()){
                    AnalyticsEvents.ShopByCategoryAnalyticsEvent.ResultsReturned.eventInfo
                }
                else{
                    AnalyticsEvents.ShopByCategoryAnalyticsEvent.NoResultsReturned.eventInfo
                }

                trackSearchResultsReturnedEvent(searchQuery, filtersForQuery, event)

                // Only search passes a value to the view-product-list event; it sends the query,
                // or an empty string when there is none.
                trackFirebaseViewProductListEvent(AnalyticsEvents.FirebaseItemCategory.Search, launchParams.searchQuery ?: "")

            } else if(launchParams.launchType == ProductListViewLaunchType.BRAND) {
                val brandName = launchParams.brand?.name ?: ""
                val filtersForQuery = request.queries

                val event = if(response.hasData()){
                    AnalyticsEvents.ShopByCategoryAnalyticsEvent.ResultsReturned.eventInfo
                }
                else{
                    AnalyticsEvents.ShopByCategoryAnalyticsEvent.NoResultsReturned.eventInfo
                }

                trackBrandResultsReturnedEvent(brandName, filtersForQuery, event)

                trackFirebaseViewProductListEvent(AnalyticsEvents.FirebaseItemCategory.Brand, "")

            } else if(launchParams.launchType == ProductListViewLaunchType.BOUTIQUE) {
                val event = launchParams.event
                val filtersForQuery = request.queries

                val eventInfo = if(response.hasData()){
                    AnalyticsEvents.ShopByBoutiqueAnalyticsEvent.ResultsReturned.eventInfo
                }
                else{
                    AnalyticsEvents.ShopByBoutiqueAnalyticsEvent.NoResultsReturned.eventInfo
                }

                trackBoutiqueResultsReturnedEvent(event, filtersForQuery, eventInfo)

                trackFirebaseViewProductListEvent(AnalyticsEvents.FirebaseItemCategory.Boutique, "")
            } else {
                LogSafe.d(TAG, "Unhandled LaunchType for results in ProductListViewModel")
            }
        }
    }

    /**
     * Creates a discovery session when none exists, filling in the search query, boutique id or
     * brand name for the launch type; an existing session gets the search query updated when it
     * differs and the brand name overwritten on every page. It then records list state for the
     * page.
     */
    private fun updateDiscoverySession(request: ProductsCatalogRequest, response: GetProductsCatalogResponse){
        val discoverySession =  DiscoverySessionManager.getSession();
        if(discoverySession == null) {
            // getDiscoverySessionTypeFromLaunchType throws for a missing or unknown launch type;
            // inside fetchProductListResults that exception reaches errorHandler and is posted as
            // a Failure.
            val newDiscoverySession = DiscoverySession(getDiscoverySessionTypeFromLaunchType())
            when(getDiscoverySessionTypeFromLaunchType()){
                DiscoveryType.Search -> {
                    newDiscoverySession.searchQuery = launchParams?.searchQuery
                }
                DiscoveryType.Boutique -> {
                    newDiscoverySession.boutiqueId = launchParams?.event?.boutiqueBusinessId
                }
                DiscoveryType.Brand -> {
                    newDiscoverySession.brandName = launchParams?.brand?.name
                }
                else -> LogSafe.d("Unknown launch params in PLPViewModel.  Did you initialize?")
            }
            DiscoverySessionManager.setSession(newDiscoverySession)
        }else{
            if(getDiscoverySessionTypeFromLaunchType() == DiscoveryType.Search && !TextUtils.equals(discoverySession.searchQuery, launchParams?.searchQuery)) {
                discoverySession.searchQuery = launchParams?.searchQuery
            }
            if(getDiscoverySessionTypeFromLaunchType() == DiscoveryType.Brand){
                discoverySession.brandName = launchParams?.brand?.name
            }
        }

        if(isFirstPage()) {
            // nextPageIndex has not been incremented yet, so the 0-based index becomes a 1-based
            // page number: the first page (index 0) is reported as page 1.
            val listStateInfo = ListStateInfo(response.meta.totalObjects, nextPageIndex + 1, NumberConstants.PRODUCT_LIST_PAGE_SIZE, filterCache.getSelectedSortOption().displayValue)
            listStateInfo.buildFiltersList(filterCache.getAnalyticsFilterInfo(request.getQuery(FilterType.Division.localName), request.getQuery(FilterType.Department.localName),
                request.getQuery(FilterType.Class.localName), true))
            currentPlpInfo = listStateInfo
            // The session is read again here because the local variable is still null when the
            // session was just created above.
            DiscoverySessionManager.getSession()?.setPLPInfo(listStateInfo, getProductGroupId())
        }else{
            // Later pages only update the page number; for example the second page has
            // nextPageIndex 1 and is reported as page 2.
            currentPlpInfo?.pageNum = nextPageIndex + 1
            discoverySession?.updateListState(currentPlpInfo)
        }
    }

    /**
     * Maps the four handled launch types one-to-one to discovery types and throws for any other
     * value, including a null launchParams.
     */
    private fun getDiscoverySessionTypeFromLaunchType() : DiscoveryType{
        return when(launchParams?.launchType){
            ProductListViewLaunchType.CAT_NAV -> DiscoveryType.Category
            ProductListViewLaunchType.BRAND -> DiscoveryType.Brand
            ProductListViewLaunchType.SEARCH -> DiscoveryType.Search
            ProductListViewLaunchType.BOUTIQUE -> DiscoveryType.Boutique
            else -> {
                throw RuntimeException("unhandled product list launch type")
            }
        }
    }

    private fun createSortOption(displayValue:String, value:String):SortOption{
        val sortOption = SortOption()
        sortOption.displayValue = displayValue
        sortOption.value = value
        return sortOption
    }

    /**
     * Only a child event supplies a product group id; any other event, or none, gives null.
     */
    private fun getProductGroupId(): String?{
        return if(launchParams?.event is ChildEvent){
            (launchParams?.event as ChildEvent).productGroupBusinessId
        }else{
            null
        }

    }

    /**
     * A null launchParams or intentParts counts as already processed, so no deep link is applied.
     */
    private fun isActiveDeepLink(): Boolean = !(launchParams?.intentParts?.intentProcessed ?: true)

    /**
     * Used in unit testing to process canned responses without performing a network request.
     */
    fun processResponseForTesting(request: ProductsCatalogRequest, response: GetProductsCatalogResponse) {
        // Follows the same state updates as a successful page in fetchProductListResults, without
        // the request, analytics or discovery session.
        countItemsRetrieved += response.data.size
        updateFilterCache(response.meta)
        nextPageIndex++
        _productListResults.postValue(ApiResult.Success(request to response))
        _productCount.postValue(response.meta.totalObjects)
    }

}
