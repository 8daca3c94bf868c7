package com.dortavan.common.model.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Note that the Repository must be passed
 * into the ViewModel.
 */
class ProductViewModel internal constructor(
    private val repository: ProductRepository
) : ViewModel() {
    // LiveData view of what allUnexpiredV3Products returns:
    // We can put an observer on the data (instead of polling for changes) and only update
    // the UI when the data actually changes.
    val allUnexpiredV3Products: LiveData<List<DatabaseProductV3>> =
        repository.allUnexpiredV3Products.asLiveData()

    /**
     * Runs in viewModelScope, so the insert is cancelled if the ViewModel is cleared first. The
     * returned Job lets callers wait for it or cancel it.
     */
    fun addV3Product(product: DatabaseProductV3) = viewModelScope.launch {
        repository.addV3Product(product)
    }

    /**
     * Follows the same scope rule as addV3Product, and callers get the Job back.
     */
    fun removeExpiredV3Products() = viewModelScope.launch {
        repository.removeExpiredV3Products()
    }
}
