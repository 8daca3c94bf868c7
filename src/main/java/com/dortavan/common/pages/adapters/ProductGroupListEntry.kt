/*
 * Wraps one list row: either a product group, or no group for the loading row, which adapters
 * recognise by identity with one shared instance.
 */
package com.dortavan.common.pages.adapters

import com.lanvolix.ruelala.data.store.ChildEvent

class ProductGroupListEntry(val productGroup: ChildEvent?, var isLoadingEntry:Boolean) {

    companion object {
        private var loadingEntryInstance: ProductGroupListEntry? = null

        /**
         * Creates the shared loading entry on first call, with no group and isLoadingEntry false,
         * and returns that same object on every later call.
         */
        fun getLoadingEntry(): ProductGroupListEntry? {
            if (loadingEntryInstance == null) {
                loadingEntryInstance = ProductGroupListEntry(null, false)
            }
            return loadingEntryInstance
        }
    }
}
