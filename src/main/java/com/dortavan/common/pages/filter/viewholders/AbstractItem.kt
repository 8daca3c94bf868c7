package com.dortavan.common.pages.filter.viewholders

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.UUID

/**
 * This class represents the base class for each individual item that will appear within the
 * RecyclerAdapter, and provides the general methods and fields that all items must have. Includes:
 * 1) ID
 * 2) Title
 * 3) Subtitle
 * 4) Update count
 *
 * @param <VH> The ViewHolder type used by this Item
 */
abstract class AbstractItem<VH : FlexibleViewHolder>
// Use a uuid to give the item an ID
    : AbstractFlexibleItem<VH>() {
    var id: String
        get() = itemId
        set(id) {
            itemId = id
        }
    var title: String? = null // The text title for the item
    var updates = 0 // The amount of times this item has been updated
        protected set
    private var itemId: String
    var subtitle = ""

    /**
     * Equality and hashing use only the generated id, so two items with identical titles stay
     * distinct unless one's id is copied to the other.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AbstractItem<*>) {
            itemId == other.itemId
        } else false
    }

    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    fun increaseUpdates() {
        updates++
    }

    override fun toString(): String {
        return "id=$itemId, title=$title"
    }

    init {
        // Each instance starts with a fresh random UUID, which assigning id replaces.
        itemId = UUID.randomUUID().toString()
    }
}
