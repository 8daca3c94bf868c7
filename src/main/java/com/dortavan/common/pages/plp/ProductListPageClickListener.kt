/*
 * Declares the callbacks a product list page receives: sort, filter, product and group taps,
 * category taps split by whether the category is already selected, and the empty-list button.
 */
package com.dortavan.common.pages.plp

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.search.ProductsCategory
import com.lanvolix.ruelala.data.store.BaseEvent

interface ProductListPageClickListener {
    fun onSortOptionClicked(option: String)
    fun onFilterClicked()
    fun onProductClicked( product : RGGProduct)
    fun onProductGroupSelected ( event: BaseEvent, position : Int)
    fun onProductCategoryClicked(category: ProductsCategory)
    fun onSelectedProductCategoryClicked(category: ProductsCategory)
    fun onEmptyListButtonPressed()
}
