/*
 * Fetches shopped products for a product id in viewModelScope. Either outcome is posted as an
 * ApiResult on one SingleLiveEvent, which the UI reads through observeShoppedProducts.
 */
package com.dortavan.common.viewmodel.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetShoppedProductsResponse
import com.lanvolix.ruelala.data.vm.SingleLiveEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MembersShoppedViewModel : ViewModel() {
    private val shoppedProducts by lazy { SingleLiveEvent<ApiResult<GetShoppedProductsResponse>>() }

    /**
     * Exceptions thrown inside fetchShoppedProducts are also posted as Failure, so observers still
     * get a result when the call throws.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        shoppedProducts.postValue(ApiResult.Failure(exception))
    }

    /**
     * Returns the Job so the caller can cancel or await it; each call builds a new
     * DataLayerFactory.
     */
    fun fetchShoppedProducts(productId: String): Job = viewModelScope.launch(errorHandler) {
        with(DataLayerFactory().dataLayer) {
            when (val apiResponse = getShoppedProducts(productId)) {
                is ApiResponse.Success -> shoppedProducts.postValue(ApiResult.Success(apiResponse.value))
                is ApiResponse.Failure -> shoppedProducts.postValue(ApiResult.Failure(apiResponse.exception))
            }
        }
    }

    fun observeShoppedProducts(): SingleLiveEvent<ApiResult<GetShoppedProductsResponse>> = shoppedProducts
}
