/*
 * Loads a short first page of catalog products for the boutique tied to a `TopLevelEvent` and
 * publishes the outcome through LiveData. `requestCarouselProductsList` first posts the event,
 * then builds a catalog request, waits on `DataManager`, and turns the `ApiResponse` into an
 * `ApiResult`. Success and failure both post to the carousel LiveData, each paired with the
 * requesting event. Observers reach both streams through the two accessor methods.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.remote.request.ProductsCatalogRequest
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.store.TopLevelEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CatalogProductsListViewModel : ViewModel() {

    private val dataManager = DataManager()
    /**
     * Each result travels with the event that asked for it, so observers can match a late answer
     * to its event when calls for several events overlap.
     */
    private val _carouselProductsList =
        MutableLiveData<Pair<ApiResult<List<RGGProduct>>, TopLevelEvent>>()
    private val eventLiveData = MutableLiveData<TopLevelEvent>()
    // Uncaught coroutine errors are deliberately ignored
    private val errorHandler = CoroutineExceptionHandler { _, _ ->

    }

    companion object {
        /**
         * Page size for every carousel request: at most 16 products per event.
         */
        const val carouselProductsCount = 16
    }

    fun requestCarouselProductsList(event: TopLevelEvent): Job = viewModelScope.launch(errorHandler) {
        // Posted before the network call, so event observers hear of the event even when the
        // request later fails or throws.
        eventLiveData.postValue(event)
        // Page 0 with size 16 asks for only the first 16 matches; the boutique filter is the event
        // id as a string, e.g. id 42 gives "42".
        val request = ProductsCatalogRequest.ProductsCatalogRequestBuilder()
            .setPageSize(carouselProductsCount)
            .setPage(0)
            .setBoutiqueFilter(event.id.toString())
            .setHideSoldOut(true)
            .build()
        val response = dataManager.getCatalogProductsList(request)
        // Every branch posts exactly once, so each completed request yields one pair.
        when (response) {
            is ApiResponse.Success -> {
                _carouselProductsList.postValue(
                    Pair(
                        ApiResult.Success(response.value.data),
                        event
                    )
                )

            }
            is ApiResponse.Failure -> {
                _carouselProductsList.postValue(
                    Pair(
                        ApiResult.Failure(response.exception),
                        event
                    )
                )
            }
        }
    }

    /**
     * Returns the backing mutable instance itself, so callers share the same object.
     */
    fun observeCarouselProductsListLiveData(): MutableLiveData<Pair<ApiResult<List<RGGProduct>>, TopLevelEvent>> = _carouselProductsList
    fun observeCarouselEventData(): MutableLiveData<TopLevelEvent> = eventLiveData

}
