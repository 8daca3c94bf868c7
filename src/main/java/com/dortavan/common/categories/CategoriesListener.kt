/*
 * Callbacks for a department being selected or expanded, and for a class being selected together
 * with its parent.
 */
package com.dortavan.common.categories

import com.lanvolix.ruelala.data.model.search.Category

interface CategoriesListener {
    fun departmentCategorySelected(category: Category)

    fun departmentCategoryExpanded(category: Category)

    fun classCategorySelected(parentCategory: Category, category: Category)
}
