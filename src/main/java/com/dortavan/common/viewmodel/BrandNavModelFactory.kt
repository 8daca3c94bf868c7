/*
 * Builds BrandNavViewModel instances for a ViewModelProvider from the repository and data layer
 * given to the factory.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository
import com.lanvolix.ruelala.data.remote.DataLayerFactory

class BrandNavModelFactory(
    private val repository: SearchNavActionRepository,
    private val dataLayer: DataLayerFactory = DataLayerFactory()
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a BrandNavViewModel, cast to T.
        return BrandNavViewModel(repository, dataLayer) as T
    }
}
