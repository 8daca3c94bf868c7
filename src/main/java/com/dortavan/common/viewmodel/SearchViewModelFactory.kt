/*
 * Builds a SearchViewModel around the one SearchNavActionRepository given to the factory, so each
 * model the provider creates through it receives that same repository instance.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository

class SearchViewModelFactory(
    private val repository: SearchNavActionRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: this factory always builds SearchViewModel.
        return SearchViewModel(repository) as T
    }
}
