/*
 * Holds the search screen's state as LiveData: suggestions fetched from the data layer, and recent
 * searches read from the repository. Lookups run in viewModelScope with a shared handler that logs
 * errors. Record and update calls run in their own Default-dispatcher scope, so they are not
 * cancelled when the ViewModel is cleared. Clearing or deleting recent searches finishes the
 * removal and then reloads the list.
 */
package com.dortavan.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.DataLayer
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.lanvolix.ruelala.data.model.search.SearchTermType
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ApiResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchActionRepository: SearchNavActionRepository
) : ViewModel() {

    private var mDataManager: DataLayer = DataLayerFactory().getDataLayer()
    /**
     * Any coroutine launched with this handler that throws, including the recent-search loaders,
     * logs the error and also empties the suggestions.
     */
    private val errorHandler = CoroutineExceptionHandler { _, ex ->
        Logger.getInstance().logError(ex)
        _suggestedSearches.postValue(listOf())
    }
    private val _suggestedSearches = MutableLiveData<List<String>>()
    val suggestedSearches: LiveData<List<String>> get() = _suggestedSearches

    private val _recentSearches = MutableLiveData<List<SearchNavAction>>()
    val recentSearches: LiveData<List<SearchNavAction>> get() = _recentSearches

    fun fetchSuggestions(query: String) = viewModelScope.launch(errorHandler) {
        when (val response = mDataManager.getSuggestions(query)) {
            is ApiResponse.Success -> {
                // postValue is used because the coroutine may resume off the main thread, and
                // observers get the value later on the main thread.
                _suggestedSearches.postValue(response.value.getAllSuggestions())
            }
            is ApiResponse.Failure -> {
                Logger.getInstance().logError(response.exception)
                // An empty list is posted rather than nothing, so a failed lookup clears
                // suggestions left over from the previous query.
                _suggestedSearches.postValue(listOf())
            }
        }
    }

    fun recordDirectSearchAction(term: String) {
        // A new scope is made on each call, so the save keeps running even after the screen and
        // ViewModel are gone.
        CoroutineScope(Dispatchers.Default).launch {
            searchActionRepository.saveSearchNavAction(SearchTermType.SearchQuery, term, SearchActionSource.SearchQuery)
        }
    }

    fun recordSuggestedBrandAction(term: String) {
        CoroutineScope(Dispatchers.Default).launch {
            searchActionRepository.saveSearchNavAction(SearchTermType.BrandSearch, term, SearchActionSource.SearchBrandSuggestion)
        }
    }

    fun updateSearchAction(searchNavAction: SearchNavAction) {
        CoroutineScope(Dispatchers.Default).launch {
            searchActionRepository.updateSearchNavAction(searchNavAction)
        }
    }

    fun resetResults() {
        _suggestedSearches.postValue(listOf())
    }

    // Only searches made from the search screen count as recent searches
    fun getAllRecentSearches() = viewModelScope.launch(errorHandler) {
        // Only the sources kept by the filter reach observers, even though the repository also
        // stores actions from other sources.
        _recentSearches.postValue(
            searchActionRepository.getAllSavedSearchNavActionsSuspend().filter {
                it.source == SearchActionSource.SearchBrandSuggestion || it.source == SearchActionSource.SearchQuery
            }
        )
    }

    fun clearAllRecentSearches() = viewModelScope.launch(errorHandler) {
        searchActionRepository.removeAllBySource(SearchActionSource.SearchQuery)
        searchActionRepository.removeAllBySource(SearchActionSource.SearchBrandSuggestion)
        // This runs after both removals have finished, so the reload sees the emptied table.
        getAllRecentSearches()
    }

    fun deleteRecentSearch(searchNavAction: SearchNavAction) {
        // There is no errorHandler here, so a failing removal is not logged through Logger and the
        // list is not reloaded.
        viewModelScope.launch {
            searchActionRepository.removeSearchNavAction(searchNavAction)
            getAllRecentSearches()
        }
    }
}
