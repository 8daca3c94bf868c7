package com.dortavan.common.pages.filter.v2.model

class FilterDisplayModel(
    val displayName: String,
    val optionKey: String,
    val displayType: Int = 1,
    var isEnabled: Boolean = true,  // Flag to indicate if the item can be selected
    var isSelected: Boolean = false, // Flag to indicate if the item is selected
    var colorResourceId: Int? = 0
) {
    /**
     * A count of zero or less disables the item; for example, 3 enables it.
     */
    fun updateEnabledState(count: Int) {
        isEnabled = count > 0
    }
}
