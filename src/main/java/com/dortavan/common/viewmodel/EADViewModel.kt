/*
 * Fetches EAD items for the given SKUs and the stored zip code, and publishes the outcome as an
 * ApiResult through one LiveData. The requests run in viewModelScope, so they are cancelled when
 * the ViewModel is cleared. Results and thrown exceptions both reach observers through postValue,
 * which may be called from any thread.
 */
package com.dortavan.common.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.model.product.EADItem
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.GetEADResponse
import com.lanvolix.ruelala.data.util.getStoredZipCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EADViewModel : ViewModel() {
    companion object {
        const val TAG = "EADViewModel"
    }

    private val dataManager = DataManager()
    private val eadInfo = MutableLiveData<ApiResult<List<EADItem>>>()
    fun observeEADInfo(): MutableLiveData<ApiResult<List<EADItem>>> {
        return eadInfo
    }

    /**
     * Turns any uncaught exception from the launched coroutine into a Failure for observers.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        eadInfo.postValue(ApiResult.Failure(throwable))
    }

    fun requestEADInfo(skus: String): Job {
        return viewModelScope.launch(errorHandler) {
            // When no zip code is stored, nothing is posted, so observers keep their last value.
            val zipCode = getStoredZipCode() ?: return@launch
            val ead = dataManager.getEADInfo(zipCode, skus)
            when (ead) {
                is ApiResponse.Success -> {
                    val eadResponse = ead.value
                    val data = eadResponse.data
                    // A success whose data is null posts nothing.
                    if (data != null) {
                        eadInfo.postValue(ApiResult.Success(data))
                    }
                }
                is ApiResponse.Failure -> {
                    eadInfo.postValue(ApiResult.Failure(ead.exception))
                }
                else -> Log.d(TAG,"Failure requesting EAD Info")
            }
        }
    }
}
