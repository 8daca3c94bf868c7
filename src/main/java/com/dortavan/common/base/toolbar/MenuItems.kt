package com.dortavan.common.base.toolbar

import com.dortavan.common.R

/**
 * The toolbar items of R.menu.rgg_menu; value is the menu item id, so a selected MenuItem is
 * matched with item.itemId == MenuItems.X.value.
 */
enum class MenuItems(val value: Int) {
    ADD(R.id.menu_add),
    MY_CART(R.id.menu_my_cart),
    CLOSE(R.id.menu_close),
}
