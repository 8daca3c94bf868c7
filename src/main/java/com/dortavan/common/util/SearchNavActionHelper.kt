/*
 * Records brand navigation actions in the local search-navigation store, and clears them, without
 * blocking the caller. Each public record method passes a brand and a SearchActionSource to one
 * private writer. That writer gets the DAO from the AppDatabase instance, wraps it in the
 * SearchNavActionRepository instance and saves a BrandSearch entry in a new coroutine on the
 * Default dispatcher. Clearing does the same lookup and removes every saved action. The launched
 * jobs are not kept, so callers return before any write finishes and cannot wait for it.
 */
package com.dortavan.common.util

import android.content.Context
import com.lanvolix.ruelala.data.local.storage.AppDatabase
import com.lanvolix.ruelala.data.local.storage.SearchNavActionRepository
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.model.search.SearchTermType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SearchNavActionHelper {

    fun recordShopAllBrandActionFromPDP(brand: String, context: Context) {
        recordShopAllBrandActionWithSource(brand, context, SearchActionSource.PDPShopAll)
    }

    fun recordShopAllBrandActionFromBrandsAZ(brand: String, context: Context) {
        recordShopAllBrandActionWithSource(brand, context, SearchActionSource.BrandAtoZ)
    }

    fun recordBrandActionFromBrandsNav(brand: String, context: Context, source: SearchActionSource) {
        recordShopAllBrandActionWithSource(brand, context, source)
    }

    fun clearAllSavedSearchNavActions(context: Context) {
        val displayDAO = AppDatabase.getInstance(context).searchNavActionDao()
        val searchNavActionRepository = SearchNavActionRepository.getInstance(displayDAO)

        CoroutineScope(Dispatchers.Default).launch { searchNavActionRepository.removeAll() }
    }
    private fun recordShopAllBrandActionWithSource(
        brand: String,
        context: Context,
        sourceType: SearchActionSource
    ) {
        val displayDAO = AppDatabase.getInstance(context).searchNavActionDao()
        val searchNavActionRepository = SearchNavActionRepository.getInstance(displayDAO)

        CoroutineScope(Dispatchers.Default).launch {
            searchNavActionRepository.saveSearchNavAction(
                SearchTermType.BrandSearch,
                brand,
                sourceType
            )
        }
    }
}
