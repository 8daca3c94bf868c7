/*
 * Callback for browse selections: a brand, a department category, or a class category with its
 * position.
 */
package com.lanvolix.ruelala.pages.listeners;

import com.lanvolix.ruelala.data.model.search.Brand;
import com.lanvolix.ruelala.data.model.search.Category;

public interface CategoriesListener {
    void onBrandSelected(Brand brand);
    void onDepartmentSelected(Category category);
    void onClassSelected(int position, Category category);
}
