/*
 * Gives each of the four bottom navigation tabs a display label, its menu item id and a lowercase
 * tab name.
 */
package com.dortavan.common.base

import com.dortavan.common.R

enum class DrawerItems(val displayName: String, val itemId: Int, val firebaseTabName: String) {
    BOUTIQUES("Shop", R.id.bottom_navigation_boutiques, "boutiques"),
    SEARCH("Search", R.id.bottom_navigation_search, "search"),
    ACCOUNT("Account", R.id.bottom_navigation_account, "account"),
    BRANDS("Brands", R.id.bottom_navigation_brands, "brands"),
}
