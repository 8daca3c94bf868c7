/*
 * Stores recent search terms and brands through SearchNavActionDao. saveSearchNavAction inserts a
 * term, or refreshes the date of an existing one, then rereads the date-ordered list and deletes
 * rows beyond the caps. Reads come either as LiveData or through suspend calls, and all writes are
 * suspend calls.
 */
package com.lanvolix.ruelala.data.local.storage

import androidx.lifecycle.LiveData
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchNavAction
import com.lanvolix.ruelala.data.model.search.SearchTermType
import java.util.Date

/**
 * Repository for search navigation actions. A singleton that handles storing
 * of recent searches and brands.
 */
open class SearchNavActionRepository(private val dao: SearchNavActionDao) {

    companion object {
        @Volatile private var instance: SearchNavActionRepository? = null
        val MAX_SEARCHES = 50
        val MAX_BRANDS = 100
        fun getInstance(dao: SearchNavActionDao) : SearchNavActionRepository {
            return instance ?: synchronized(this) {
                instance ?: SearchNavActionRepository(dao).also { instance = it }
            }
        }
        /**
         * Always builds a new repository and overwrites the shared instance without locking.
         */
        fun getInstanceUnSync(dao: SearchNavActionDao) : SearchNavActionRepository {
            return SearchNavActionRepository(dao).also { instance = it }
        }
    }

    /**
     * Each access calls dao.getAll() again and returns a new LiveData.
     */
    val allSavedSearchNavActions: LiveData<List<SearchNavAction>> get() {
        return dao.getAll()
    }

    suspend fun getAllSavedSearchNavActionsSuspend() : List<SearchNavAction> {
        return dao.getAllSuspend()
    }

    suspend fun removeSearchNavAction(item: SearchNavAction) {
        dao.remove(item)
    }

    suspend fun removeAll() : Int {
        return dao.removeAll()
    }

    suspend fun saveSearchNavAction(searchType: SearchTermType, term: String, source: SearchActionSource) {
        val savedItem = dao.getSearchNavAction(term, source)
        if (savedItem != null) {
            // An existing row only gets a new date. It keeps its stored type, so the searchType
            // argument is not applied to it.
            savedItem.actionDate = Date()
            dao.update(savedItem)
        } else {
            dao.insert(SearchNavAction(searchType, term, source, Date()))
        }

        // Re-retrieve the data at this point to trim off the extras.
        val allItems = getAllSavedSearchNavActionsSuspend()

        // trim any overflow....
        val searches = allItems.filter { it -> it.type == SearchTermType.SearchQuery }
        // The DAO returns newest rows first, so with 53 query rows subList(50, 53) deletes the
        // three oldest.
        if (searches.size > MAX_SEARCHES) {
            searches.subList(MAX_SEARCHES, searches.size).forEach { item ->
                dao.remove(item)
            }
        }

        // Brands are capped at 100 the same way. Only these two types are trimmed.
        val brands = allItems.filter { it -> it.type == SearchTermType.BrandSearch }
        if (brands.size > MAX_BRANDS) {
            brands.subList(MAX_BRANDS, brands.size).forEach { item ->
                dao.remove(item)
            }
        }
    }

    suspend fun removeAllBySource(source: SearchActionSource) {
        dao.removeAllBySource(source)
    }

    suspend fun updateSearchNavAction(searchNavAction: SearchNavAction) {
        // This changes the caller's object in place before the update is written.
        searchNavAction.actionDate = Date() // update to most recent
        dao.update(searchNavAction)
    }
}
