/*
 * Declares reading and storing the single categories list held by a cache.
 */
package com.dortavan.common.pages.cache;

import com.lanvolix.ruelala.data.model.search.Category;

import java.util.List;

/**
 * Cache for categories list
 */
public interface CategoriesCache {

    List<Category> getCategories();

    void putCategories(List<Category> categories);
}
