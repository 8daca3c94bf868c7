/*
 * Declares what a filter page view reports: search availability and the filter count.
 */
package com.dortavan.common.pages.filter

interface FilterPageView {
    fun isSearchAvailable(): Boolean

    fun updateFilterCount(count: Int)
}
