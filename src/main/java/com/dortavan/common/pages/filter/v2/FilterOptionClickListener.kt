/*
 * Declares the callback adapters use to report a tapped option's key and position.
 */
package com.dortavan.common.pages.filter.v2

interface FilterOptionClickListener {
    fun onOptionSelected(optionKey: String, optionPosition: Int)
}
