/*
 * Reports whether more than one filter option has a positive count.
 */
package com.dortavan.common.pages.filter.v2.util

import com.lanvolix.ruelala.data.model.product.FilterOption

fun hasMultiplePriceRanges(options: List<FilterOption>): Boolean {
    return options.count { it.count > 0 } > 1
}
