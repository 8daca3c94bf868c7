/*
 * Loads the current brand list from the application cache or, when the cache is empty, from the
 * data layer, then publishes three views of it through LiveData: all brands, featured brands, and
 * a "for you" list. The "for you" list is built from saved search-navigation actions read from the
 * repository, kept only when they name a brand in the live list, ranked by source priority and
 * recency, and capped. Loading and failure states travel on the stored-brands stream. Separate
 * helpers run a word-start search over brands and turn a brand deep link into a Brand posted for
 * the screen.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelio.ruelala.core.util.StringUtil
import com.lornelio.ruelala.core.util.UriParts
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.dortavan.common.activity.deeplink.DeepLinkDestination
import com.dortavan.common.activity.deeplink.DeepLinkIntentParts
import com.dortavan.common.activity.deeplink.DeepLinkService
import com.dortavan.common.base.BaseApplication
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.Comparator
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.text.Regex
import kotlin.text.RegexOption

class BrandNavViewModel(
    val searchActionRepository: SearchNavActionRepository,
    dataLayerFactory: DataLayerFactory
) : ViewModel() {
    private var dataManager: DataLayer = dataLayerFactory.getDataLayer()
    private val liveStoredBrands: MutableLiveData<ApiResult<List<Brand>>> = MutableLiveData()
    private val bestSellingBrands: MutableLiveData<ApiResult<List<Brand>>> = MutableLiveData()
    private val allBrands: MutableLiveData<ApiResult<List<Brand>>> = MutableLiveData()
    private val filteredBrand: ArrayList<Brand> = ArrayList()
    private val deepLinkBrandParamsLiveData = MutableLiveData<Brand>()
    private val deepLinkAllBrandsParamsLiveData = MutableLiveData<Boolean>()

    val liveStoredBrandsLiveData: LiveData<ApiResult<List<Brand>>> = liveStoredBrands
    val bestSellingBrandsLiveData: LiveData<ApiResult<List<Brand>>> = bestSellingBrands
    val allBrandsLiveData: LiveData<ApiResult<List<Brand>>> = allBrands

    /**
     * Exceptions thrown inside fetchLiveStoredBrands, including from the repository read, surface
     * only on the stored-brands stream; the all-brands and best-selling streams keep their
     * previous values.
     */
    private val brandsApiErrorHandler = CoroutineExceptionHandler {
            _: CoroutineContext, throwable: Throwable -> liveStoredBrands.postValue(ApiResult.Failure(throwable))
    }

    // orders by source priority, then by most recent action first
    private val searchNavActionForYouComparator = Comparator<SearchNavAction> { action, action1 ->
        val priorityDiff = action.forYouSortPriority() - action1.forYouSortPriority()
        // When priorities tie, the result is the later action's seconds minus the earlier one's,
        // e.g. action at 100s and action1 at 200s gives 100, so action sorts after action1.
        if (priorityDiff == 0) {
            (TimeUnit.MILLISECONDS.toSeconds(action1.actionDate.time)
                    - TimeUnit.MILLISECONDS.toSeconds(action.actionDate.time)).toInt()
        } else {
            priorityDiff
        }
    }

    /**
     * Loads the live brands from the cache or the API and posts them.
     */
    fun fetchLiveStoredBrands() = viewModelScope.launch(brandsApiErrorHandler) {

        val liveBrands = BaseApplication.instance.applicationCache.brands
        // An empty cached list is treated like a missing one, so an empty cache always triggers an
        // API call.
        if (liveBrands != null && liveBrands.size > 0) {
            // post from cache
            postLiveBrandData(liveBrands)
        } else {
            //get from api
            postLoadingStatus(true)
            val apiResult = dataManager.getLiveBrands()
            when (apiResult) {
                is ApiResponse.Success -> {
                    // Caching before posting means the next call is served from the cache without
                    // a loading state.
                    BaseApplication.instance.applicationCache.putBrands(apiResult.value.data)
                    postLiveBrandData(apiResult.value.data)
                }
                is ApiResponse.Failure -> {
                    postLoadingStatus(false)
                    // On failure allBrands is left untouched, while both the best-selling and
                    // stored streams receive the same failure.
                    bestSellingBrands.postValue(ApiResult.Failure(apiResult.exception, apiResult.errorResponse))
                    liveStoredBrands.postValue(ApiResult.Failure(apiResult.exception, apiResult.errorResponse))
                }
            }
        }


    }

    fun postLoadingStatus(isLoading: Boolean) {
        liveStoredBrands.postValue(ApiResult.Loading(isLoading))
    }

    fun search(query: String, brands: List<Brand>): List<Brand> {

        // Escaping makes characters like "." or "+" in the query match literally, and the \b
        // prefix anchors the match at a word boundary; for example "co" matches "Coach" but not
        // "Marco".
        val escaped = StringUtil.escapeRegexReservedCharacters(query)
        val pattern = "\\b($escaped)"
        val regex = Regex(pattern, RegexOption.IGNORE_CASE)
        // Brands with a null name are searched as an empty string and so never match a non-empty
        // query.
        val foundBrands = brands.filter { regex.containsMatchIn(it.name ?: "") }.toList()
        // The same filteredBrand list object is returned on every call, so a later search
        // overwrites the contents a caller received earlier.
        filteredBrand.clear()
        filteredBrand.addAll(foundBrands)
        return filteredBrand
    }


    private suspend fun postLiveBrandData(brandsList: List<Brand>) {

        // Loading(false) is posted to the stored-brands stream before its Success value, so
        // observers see the loading state end first.
        postLoadingStatus(false)

        allBrands.postValue(ApiResult.Success(brandsList))

        // filter the best selling using the response from shop brands
        bestSellingBrands.postValue(ApiResult.Success(brandsList.filter { it.isFeatured == true }))

        val storedBrands = searchActionRepository.getAllSavedSearchNavActionsSuspend()
        if (storedBrands.isEmpty()) {
            liveStoredBrands.postValue(ApiResult.Success(listOf()))
        } else {
            // transforms the stored brands into the response brands
            val finalStoredBrands = filterStoredBrandsAgainstLiveBrands(brandsList, storedBrands)
            liveStoredBrands.postValue(ApiResult.Success(finalStoredBrands))
        }
    }

    companion object {
        const val MAX_FOR_YOU_BRANDS = 16
    }

    private fun filterStoredBrandsAgainstLiveBrands(
        activeBrandsList: List<Brand>,
        storedBrands: List<SearchNavAction>
    ): List<Brand> {

        // If two brands share a name, toMap keeps the later one.
        val activeBrandsMap = activeBrandsList.map { it.name to it }.toMap()

        // Sorting must come before distinctBy so that, among duplicate names, the copy kept is the
        // highest-priority, most recent one; take then trims the result to MAX_FOR_YOU_BRANDS.
        return storedBrands
            // source must be a brand search
            .filter { it.type == SearchTermType.BrandSearch && it.source != SearchActionSource.SearchQuery }
            // and the description must map to a active brand in current api
            .filter { activeBrandsMap.containsKey(it.displayName) }
            .sortedWith( searchNavActionForYouComparator )
            .distinctBy { it.displayName }
            .map { activeBrandsMap[it.displayName] }
            .filterNotNull()
            .take(MAX_FOR_YOU_BRANDS)
    }



    /**
     * Returns the mutable stream itself, so callers can also set values on it.
     */
    fun getDeepLinkBrandParamsLiveData(): MutableLiveData<Brand> {
        return deepLinkBrandParamsLiveData
    }



    private fun isSearchedBrands(parsedBrandName: String, searchedQuery: String): Boolean {
        val parsedBrandWords = parsedBrandName.split(" ")
        searchedQuery.split(" ").size
        // Returns true when any space-separated word starts with the whole query,
        // case-insensitively; for example "peo" matches "Free People".
        parsedBrandWords.forEach { word ->
            if (word.toLowerCase().startsWith(searchedQuery.toLowerCase())) {
                return true
            }

        }
        return false
    }

    /*
        The stored brand should be brand that are active.
     */
    fun testGetActiveStoredBrands(activeBrands: List<Brand>, savedSearches: List<SearchNavAction>): List<Brand>
    {
        // Exposes the private stored-brand filter unchanged, so the same filtering can be called
        // from outside the class.
        return filterStoredBrandsAgainstLiveBrands(activeBrands, savedSearches)
    }

    // keeps the feature brands that match a live brand by normalized name or name
    fun filterFeatureBrandsAgainstLiveBrands(trendingBrands: List<Brand>, liveBrands: List<Brand>) : List<Brand>
    {
        // A feature brand is kept if either its normalizedName or its name equals that of any live
        // brand; order and duplicates of trendingBrands are preserved.
        val filteredFeatureBrandsAgainstLiveBrands = trendingBrands.filter { featureBrand ->
            liveBrands.any { it.normalizedName == featureBrand.normalizedName || it.name == featureBrand.name }
        }

        return filteredFeatureBrandsAgainstLiveBrands
    }

    fun checkForDeepLink(intentParts: DeepLinkIntentParts?, linkUriParts: UriParts?)
    {
        if( intentParts == null ) return
        if( linkUriParts == null ) return
        val deepLinkUri = DeepLinkService.checkForDeepLinkOnIntent( intentParts, linkUriParts )
        if( deepLinkUri != null )
        {
            val deepLinkDestination = DeepLinkService.deepLinkDestinationFromUri( linkUriParts )
            // Only Brand destinations produce a value; other destinations, or a null result from
            // the intent check, leave the stream unchanged.
            if( deepLinkDestination is DeepLinkDestination.Brand )
            {
                // Setting value rather than posting requires this method to run on the main
                // thread; the deep-link string fills both name and normalizedName.
                deepLinkBrandParamsLiveData.value = Brand().apply {
                    name = deepLinkDestination.brand
                    normalizedName = deepLinkDestination.brand
                }
            }
        }
    }
}

// lower values are shown first in the "for you" brands
fun SearchNavAction.forYouSortPriority(): Int = when (source) {
    SearchActionSource.SearchBrandSuggestion -> 0
    SearchActionSource.BrandAtoZ -> 1
    SearchActionSource.PDPShopAll -> 2
    SearchActionSource.BrandRecentSearch,
    SearchActionSource.BrandFeatured,
    SearchActionSource.BrandTrending -> 3
    SearchActionSource.SearchQuery -> 4
    // SearchQuery actions are already removed by the stored-brand filter, so its priority does not
    // affect the "for you" list, and NewSearch sorts after every other source.
    SearchActionSource.NewSearch -> 99
}
