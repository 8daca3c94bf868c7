/*
 * Declares two click callbacks that each receive a ProductsCategory: one for a category and one
 * for a selected category.
 */
package com.dortavan.common.pages.adapters

import com.lanvolix.ruelala.data.model.search.ProductsCategory

interface ProductCategoryAction {
    fun onProductCategoryClicked(category: ProductsCategory)
    fun onSelectedProductCategoryClicked(category: ProductsCategory)
}
