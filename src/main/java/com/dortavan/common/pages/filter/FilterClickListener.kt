/*
 * Declares the callbacks a filter page receives when an option, the hide-sold-out toggle or focus
 * changes.
 */
package com.dortavan.common.pages.filter

import com.lanvolix.ruelala.data.model.product.FilterCategory

interface FilterClickListener {
    fun onFilterOptionClicked(optionKey: String, category: FilterCategory)

    fun onHideSoldOutClicked(state: Boolean)

    fun onFocusChanged()
}
