/*
 * Loads one boutique's product groups page by page, saves each page into the store's TopLevelEvent
 * for that boutique, and posts the entries as one-shot live events for the screen to observe. It
 * also matches a deep-linked product group against the loaded groups and fetches product details
 * for a chosen group. initialize must run first, because topLevelBoutique is resolved lazily from
 * boutiqueId. attachIncomingIntentParts must run before checkForDeepLink, or the deep link check
 * does nothing.
 */
package com.dortavan.common.viewmodel.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.lornelio.ruelala.core.util.StringUtil
import com.lornelio.ruelala.core.util.UriParts
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.request.GetProductGroupsRequest
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.store.Store
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.lanvolix.ruelala.data.vm.SingleLiveEvent
import com.dortavan.common.activity.deeplink.DeepLinkDestination
import com.dortavan.common.activity.deeplink.DeepLinkIntentParts
import com.dortavan.common.activity.deeplink.DeepLinkService
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.adapters.ProductGroupListEntry

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductGroupsViewModel : ViewModel() {

    private val store: Store = BaseApplication.getInstance().store

    private var linkUriParts: UriParts? = null
    private var intentParts: DeepLinkIntentParts? = null

    private var mDataManager: DataLayer = DataLayerFactory().dataLayer

    private var boutiqueId: Long = 0
    private var isStyleathonBoutique = false
    /**
     * The page to request next. It starts at 0 and grows by one only after a successful response,
     * so isFirstPage stays true until the first page has loaded.
     */
    private var nextPageIndex = FIRST_PAGE_INDEX

    /**
     * Holds only the entries of the most recently loaded page. The deep link search falls back to
     * these when the boutique has no child events.
     */
    private var mCurrentEntries: List<ProductGroupListEntry> = arrayListOf()

    /**
     * Evaluated on first access and then fixed. initialize assigns boutiqueId before touching it,
     * so the lookup uses the real id rather than 0.
     */
    private val topLevelBoutique: TopLevelEvent by lazy {
        store.getBoutiqueById(boutiqueId.toString())
    }

    /**
     * Shared by both launched coroutines, so an uncaught exception while loading a product is also
     * reported on the product groups list, with the flag false.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        _productGroupsListResults.postValue(Pair(ApiResult.Failure(exception), false))
    }
    /**
     * The Boolean is true when the event came from a deep link match.
     */
    private val _childEventResult = SingleLiveEvent<Pair<ChildEvent, Boolean>>()
    val childEventResult: LiveData<Pair<ChildEvent, Boolean>> get() = _childEventResult

    /**
     * The Boolean carries isStyleathonBoutique on success and is false for Loading and Failure.
     */
    private val _productGroupsListResults = SingleLiveEvent<Pair<ApiResult<List<ProductGroupListEntry>>, Boolean>>()
    val productGroupsListResult: LiveData<Pair<ApiResult<List<ProductGroupListEntry>>, Boolean>>
        get() = _productGroupsListResults

    /**
     * Pairs the detailed product with the end date of its product group.
     */
    private val _productResult = SingleLiveEvent<ApiResult<Pair<RGGProduct, Long>>>()
    val productResult: LiveData<ApiResult<Pair<RGGProduct, Long>>> get() = _productResult

    private var TAG = ProductGroupsViewModel::class.java.simpleName

    /**
     * A null containerType leaves isStyleathonBoutique false. Any other value than "EventTextList"
     * also sets it false. Page 0 is then requested.
     */
    fun initialize(boutiqueId: Long) {
        this.boutiqueId = boutiqueId
        topLevelBoutique.containerType?.let {
            isStyleathonBoutique = it == "EventTextList"
        }
        onFirstPage()
    }

    fun attachIncomingIntentParts(
        intentParts: DeepLinkIntentParts?,
        linkUriParts: UriParts?
    ) {
        this.intentParts = intentParts
        this.linkUriParts = linkUriParts
    }

    private fun isFirstPage(): Boolean {
        return nextPageIndex == FIRST_PAGE_INDEX
    }

    private fun onFirstPage() {
        nextPageIndex = FIRST_PAGE_INDEX
        fetchProductGroupResults(buildProductGroupsRequestForPage(nextPageIndex))
    }

    /**
     * Nothing is fetched or posted when the boutique reports no page at nextPageIndex.
     */
    fun onNextPage() {
        topLevelBoutique.let {
            if (it.hasProductGroupPage(nextPageIndex)) {
                fetchProductGroupResults(buildProductGroupsRequestForPage(nextPageIndex))
            }
        }
    }


    /**
     * Before any success this reloads page 0. After that it requests the page that follows the
     * last loaded one.
     */
    fun retryPressed() {
        if (isFirstPage()) {
            onFirstPage()
        } else {
            onNextPage()
        }
    }

    /**
     * Loads details for the group's childProductId and saves them into the group. When the
     * response is not marked successful, nothing is posted and observers keep waiting.
     */
    fun pushProductForEvent(productGroup: ChildEvent): Job {
        return viewModelScope.launch(errorHandler) {
            when (val result = mDataManager.getProductV2(productGroup.childProductId)) {
                is ApiResponse.Success -> {
                    val response = result.value
                    val product = response.data

                    if (response.isSuccessResponse) {
                        product.isUpdatedWithDetails = true
                        productGroup.putChildProduct(product)
                        _productResult.postValue(ApiResult.Success(Pair(productGroup.v3ChildProduct, productGroup.endDate)))
                    }
                }
                is ApiResponse.Failure -> {
                    _productResult.postValue(ApiResult.Failure(result.exception))
                }
            }
        }
    }

    /**
     * Both ids must parse to Long, but only the product group id is matched. The first matching
     * event is posted. If nothing matches, nothing is posted.
     */
    private fun executeDeepLink(boutique: TopLevelEvent, group: DeepLinkDestination.ProductGroup) {
        val boutiqueParsedToLong = StringUtil.convertStringToLong(group.boutiqueId)
        val productGroupParsedToLong = StringUtil.convertStringToLong(group.productGroupId)
        if (boutiqueParsedToLong != null && productGroupParsedToLong != null) {
            val allChildEvents = boutique.allChildEvents
            // need all pages to search through
            if (!allChildEvents.isNullOrEmpty()) {
                // Searches every child event of the boutique, not just the current page.
                for (event in boutique.allChildEvents) {
                    if (event.id == productGroupParsedToLong) {
                        // we need to fetch this product details
                        _childEventResult.postValue(Pair(event, true))
                        return
                    }
                }
            } else {
                // check current page only as a fallback
                if (mCurrentEntries.isNotEmpty()) {
                    // Entries whose productGroup or id is null are skipped.
                    for (entry in mCurrentEntries) {
                        val productGroup: ChildEvent? = entry.productGroup
                        val productGroupId = productGroup?.id
                        if (productGroup != null && productGroupId != null) {
                            if (productGroupId == productGroupParsedToLong) {
                                // we need to fetch this product details
                                _childEventResult.postValue(Pair(productGroup, true))
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs intentParts and linkUriParts, a ProductGroup destination, and the destination's
     * boutique in the store. If any of these is missing, it returns without posting.
     */
    fun checkForDeepLink() {
        intentParts?.let {
            if (DeepLinkService.checkForDeepLinkOnIntent(it, linkUriParts) != null) {
                linkUriParts?.let { parts ->
                    val destination = DeepLinkService.deepLinkDestinationFromUri(parts)
                    if (destination is DeepLinkDestination.ProductGroup) {
                        store.getBoutiqueById(destination.boutiqueId)?.let { boutique ->
                            executeDeepLink(
                                boutique,
                                destination
                            )
                        }
                    }
                }
            }
        }
    }

    private fun buildProductGroupsRequestForPage(page: Int): GetProductGroupsRequest {
        return GetProductGroupsRequest.ProductGroupsRequestBuilder()
            .setBoutiqueContextId(boutiqueId.toString())
            .setPage(page)
            .build()
    }

    /**
     * Posts Loading before the request. The follow-up result is Success or Failure, but nothing
     * follows when the response is not marked successful.
     */
    private fun fetchProductGroupResults(request: GetProductGroupsRequest): Job {
        return viewModelScope.launch(errorHandler) {
            _productGroupsListResults.postValue(Pair(ApiResult.Loading(true), false))
            when (val result = mDataManager.getProductGroupsV2(request)) {
                is ApiResponse.Success -> {
                    val response = result.value
                    if (response.isSuccessResponse) {
                        // These defaults stand unless meta reports more than one page. For
                        // example, meta with currentPage 2 and totalPages 3 stores the data as
                        // page 2 of 3, while a meta totalPages of 1 stores it as page 1 of 1.
                        var pageIndex = 1
                        var totalPages = 1
                        response.meta?.let {
                            if (it.totalPages > 1) {
                                pageIndex = it.currentPage
                                totalPages = it.totalPages
                            }
                        }
                        // update live boutique
                        topLevelBoutique.updateProductGroupPage(
                            pageIndex, totalPages,
                            response.data
                        )
                        // need for deep link, limit to current page
                        mCurrentEntries = Stream.of(topLevelBoutique.getProductGroupsForPage(pageIndex))
                            .map { group: ChildEvent -> ProductGroupListEntry(group, false) }
                            .collect(Collectors.toList())
                        // This is incremented on its own and is not taken from meta's currentPage.
                        // After loading page 0, the next request is for page 1.
                        nextPageIndex += 1
                        _productGroupsListResults.postValue(
                            Pair(
                                ApiResult.Success(
                                    mCurrentEntries
                                ), isStyleathonBoutique
                            )
                        )
                    }
                }
                is ApiResponse.Failure -> {
                    _productGroupsListResults.postValue(Pair(ApiResult.Failure(result.exception), false))
                }
            }
        }
    }

    companion object {
        /**
         * Also the value isFirstPage tests against to decide how retry behaves.
         */
        private const val FIRST_PAGE_INDEX = 0
    }
}
