/*
 * Supplies the category navigation screen with a category list and with categories taken from a
 * deep link, each through its own LiveData. Construction starts getCategories, which serves the
 * application cache when it holds a non-empty list and otherwise fetches from the data layer,
 * storing a successful result back in the cache. Results reach observers as ApiResult values, with
 * Loading(true) and Loading(false) around a network fetch. checkForDeepLink is called separately
 * and, for a catalog-navigation link, publishes up to three categories built from the link's
 * parts.
 */
package com.dortavan.common.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lornelio.ruelala.core.util.StringUtil
import com.lornelio.ruelala.core.util.UriParts
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.model.search.Category
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.search.GetCategoriesResponse
import com.dortavan.common.activity.deeplink.DeepLinkDestination
import com.dortavan.common.activity.deeplink.DeepLinkIntentParts
import com.dortavan.common.activity.deeplink.DeepLinkService
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.cache.ApplicationCache

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CategoriesViewModel(private val applicationCache: ApplicationCache = BaseApplication.instance.applicationCache,
                          private val dataManager: DataLayer = DataManager()): ViewModel() {

    /**
     * Carries Loading, Success or Failure wrapped in ApiResult, so a single getCategories call can
     * emit several values in turn.
     */
    private val categories = MutableLiveData<ApiResult<List<Category>>>()
    /**
     * Written only by checkForDeepLink, always in division, department, class order.
     */
    private val deepLinkParams = MutableLiveData<List<Category>>()

    /**
     * Installed on the coroutine launched by getCategories, so an exception thrown there goes to
     * handleException instead of the default handler.
     */
    private val errorHandler: CoroutineExceptionHandler = object: CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler.Key

        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    init {
        getCategories()
    }

    /**
     * Returns the launched Job so a caller can wait on or cancel a refresh; once the cache is
     * filled, calling it again republishes the cached list without a network request.
     */
    fun getCategories(): Job {
        return viewModelScope.launch(errorHandler) {
            // A null or empty cache falls through to the network, so an empty cached list still
            // shows Loading and fetches.
            applicationCache.categories?.let { cachedCategories ->
                if (cachedCategories.isNotEmpty()) {
                    categories.value = ApiResult.Success(cachedCategories)
                    return@launch
                }
            }

            categories.value = ApiResult.Loading(true)

            when (val result = dataManager.getCategoriesForCatNav()) {
                is ApiResponse.Success<*> -> {
                    // The cast also smart-casts result.value, letting the next line read
                    // data.categories without casting again; filling the shared cache lets later
                    // calls, and view models built on the same application cache, skip the fetch.
                    applicationCache.putCategories((result.value as GetCategoriesResponse).data.categories)
                    categories.postValue(ApiResult.Success(result.value.data.categories))
                    categories.value = ApiResult.Loading(false)
                }
                is ApiResponse.Failure -> {
                    categories.value = ApiResult.Loading(false)
                    // Loading is cleared before the failure is set, and the error response travels
                    // with the exception for observers to inspect.
                    categories.value = ApiResult.Failure(result.exception, result.errorResponse)
                }
            }
        }
    }

    /**
     * Both arguments must be non-null and DeepLinkService must find a deep link on the intent
     * before the URI becomes a destination; any destination other than CatNav leaves
     * deepLinkParams unchanged.
     */
    fun checkForDeepLink(intentParts: DeepLinkIntentParts?, linkUriParts: UriParts?) {

        if(intentParts == null) { return }

        if(linkUriParts == null) {  return }

        if(DeepLinkService.checkForDeepLinkOnIntent(intentParts, linkUriParts) != null) {

            when (val deepLinkDestination = DeepLinkService.deepLinkDestinationFromUri(linkUriParts)) {
                is DeepLinkDestination.CatNav -> {
                    val categories = mutableListOf<Category>()
                    deepLinkDestination.run {
                        // Each part is added only when non-empty and is proper-cased, so a link
                        // carrying just a division and a subcategory yields two categories,
                        // division then class.
                        if(!StringUtil.isEmpty(division)) {
                            Category(
                                name = StringUtil.toProperCase(division),
                                type = "division"
                            ).apply {
                                categories.add(this)
                            }
                        }

                        if(!StringUtil.isEmpty(category)) {
                            Category(
                                name = StringUtil.toProperCase(category),
                                type = "department"
                            ).apply {
                                categories.add(this)
                            }
                        }

                        if(!StringUtil.isEmpty(subcategory)) {
                            Category(
                                name = StringUtil.toProperCase(subcategory),
                                type = "class"
                            ).apply {
                                categories.add(this)
                            }
                        }

                        // Published even when every part was empty, in which case observers
                        // receive an empty list.
                        deepLinkParams.value = categories
                    }
                }
                else -> {}
            }
        }
    }

    fun observeCategories(): LiveData<ApiResult<List<Category>>> = categories

    fun observeDeepLinkParams(): LiveData<List<Category>> = deepLinkParams
}
