/*
 * Tells RecyclerView's DiffUtil how two lists of TopLevelEvent line up: rows are matched by event
 * id, and a matched row counts as unchanged only when the two events are equal and both carry a
 * first-page product list.
 */
package com.dortavan.common.pages.boutiques

import androidx.recyclerview.widget.DiffUtil
import com.lanvolix.ruelala.data.store.TopLevelEvent

class BoutiqueDiffUtil(
    private val oldItems: List<TopLevelEvent>,
    private val newItems: List<TopLevelEvent>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // If either event's page-0 product list is null, the row is reported as changed and
        // rebound even when the two events compare equal.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
                && productListChanged(oldItems[oldItemPosition], newItems[newItemPosition])
    }

    /**
     * Returns true only when both events have a product list for the first page.
     */
    private fun productListChanged(oldProduct: TopLevelEvent, newProduct: TopLevelEvent): Boolean {
        return oldProduct.getProductListForPage(0) != null && newProduct.getProductListForPage(0) != null
    }

}
