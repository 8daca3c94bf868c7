/*
 * Keeps one categories list under a fixed key in a Guava cache built with no expiry or size limit,
 * so an entry stays until it is replaced.
 */
package com.dortavan.common.pages.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.lanvolix.ruelala.data.model.search.Category;

import java.util.List;

/**
 * In memory cache for category list
 */
public class CategoriesCacheImpl implements CategoriesCache {

    private static String CATEGORIES_LIST_KEY = "categories";
    private Cache<String, List<Category>> cache;

    public CategoriesCacheImpl() {
        cache = CacheBuilder.newBuilder()
                .build();
    }

    @Override
    public List<Category> getCategories() {
        // Returns the stored list itself, not a copy, or null before any put.
        return cache.getIfPresent(CATEGORIES_LIST_KEY);
    }

    @Override
    public void putCategories(List<Category> categories) {
        cache.put(CATEGORIES_LIST_KEY, categories);
    }
}
