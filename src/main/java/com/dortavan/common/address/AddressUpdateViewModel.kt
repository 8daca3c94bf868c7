/*
 * Saves an address through the data layer, either creating a new one or updating an existing one,
 * and reports progress and outcome on a single LiveData stream. onAddressSave picks the path. Each
 * path launches a coroutine in viewModelScope, emits Loading(true), calls the data layer, emits
 * Loading(false), then emits Success with the returned address or Failure with the exception and
 * error response. Exceptions thrown inside the coroutine go to a shared handler that emits a
 * Failure instead, so observers see loading states and results interleaved on one stream.
 */
package com.dortavan.common.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.address.AddressesPost
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AddressUpdateViewModel(val apiFactory: DataLayerFactory) : ViewModel() {
    /**
     * Internal and mutable so code in the same module can set values directly; outside observers
     * read addressUpdateActionStatus.
     */
    internal val addressUpdateActionLiveData = MutableLiveData<ApiResult<Address>>()
    val addressUpdateActionStatus: LiveData<ApiResult<Address>> get() = addressUpdateActionLiveData
    /**
     * Uses postValue because the handler may not run on the main thread. The Failure it posts
     * carries only the throwable, and no Loading(false) is emitted before it.
     */
    private val addressApiErrorHandler = CoroutineExceptionHandler { _, throwable ->
        addressUpdateActionLiveData.postValue(ApiResult.Failure(throwable))
    }

    /**
     * original is used only by the Update path, to decide whether only the preferred flag changed;
     * Create ignores it.
     */
    fun onAddressSave(address: Address, updateType: AddressUpdateType, original: Address? = null) {
        when (updateType) {
            AddressUpdateType.Update -> putUpdateAddress(address, original)
            AddressUpdateType.Create -> postNewAddress(address)
        }
    }

    private fun postNewAddress(address: Address) = viewModelScope.launch(addressApiErrorHandler) {
        val payload = AddressesPost(address)
        setLoadingStatus(true)
        when (val addressPostResponse = apiFactory.dataLayer.postNewAddress(payload)){
            is ApiResponse.Success -> {
                setLoadingStatus(false)
                // Assigning value directly relies on resuming on the main thread, which
                // viewModelScope's default Main dispatcher provides.
                addressUpdateActionLiveData.value = ApiResult.Success(addressPostResponse.value.data)
            }
            is ApiResponse.Failure -> {
                setLoadingStatus(false)
                addressUpdateActionLiveData.value = ApiResult.Failure(addressPostResponse.exception, addressPostResponse.errorResponse)
            }
        }
    }

    private fun putUpdateAddress(address: Address, original: Address?) {
        // Only the preferred flag is sent when nothing else about the address changed
        val updateRequest = when (address.isSameAddressIgnoringPreferred(original)) {
            true -> AddressesPost().apply {
                preferred = address.preferred
            }
            false -> AddressesPost(address)
        }

        // The request body is built before the launch, on the caller's thread.
        viewModelScope.launch(addressApiErrorHandler) {
            setLoadingStatus(true)
            // address.id selects the record; the body may carry nothing but the preferred flag.
            when (val addressPutResponse = apiFactory.dataLayer.putAddressUpdate(address.id, updateRequest)){
                is ApiResponse.Success -> {
                    setLoadingStatus(false)
                    addressUpdateActionLiveData.value = ApiResult.Success(addressPutResponse.value.data)
                }
                is ApiResponse.Failure -> {
                    setLoadingStatus(false)
                    addressUpdateActionLiveData.value = ApiResult.Failure(addressPutResponse.exception, addressPutResponse.errorResponse)
                }
            }
        }
    }

    internal fun setLoadingStatus(isLoading: Boolean) {
        // Loading shares the stream with results, so each call replaces whatever result the
        // observer last saw.
        addressUpdateActionLiveData.value = ApiResult.Loading(isLoading)
    }
}
