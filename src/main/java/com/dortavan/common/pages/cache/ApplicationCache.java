/*
 * Holds the categories and brands lists by forwarding each get and put to a separate in-memory
 * cache object. A get returns the list from the last put, or null if nothing is stored or a brands
 * entry has expired.
 */
package com.dortavan.common.pages.cache;

import com.lanvolix.ruelala.data.model.search.Brand;
import com.lanvolix.ruelala.data.model.search.Category;

import java.util.List;

public class ApplicationCache {

    private CategoriesCacheImpl categoriesCache;
    private BrandsCacheImpl brandsCache;

    public List<Category> getCategories() {
        return getCategoriesCache().getCategories();
    }

    public void putCategories(List<Category> categories) {
        getCategoriesCache().putCategories(categories);
    }

    public List<Brand> getBrands() {
        return getBrandsCache().getBrands();
    }

    public void putBrands(List<Brand> brands) {
        getBrandsCache().putBrands(brands);
    }

    /**
     * Created on first use and then kept, so every later call reads the same stored entry.
     */
    private CategoriesCacheImpl getCategoriesCache() {
        if (categoriesCache == null) {
            categoriesCache = new CategoriesCacheImpl();
        }
        return categoriesCache;
    }

    private BrandsCacheImpl getBrandsCache() {
        if (brandsCache == null) {
            brandsCache = new BrandsCacheImpl();
        }
        return brandsCache;
    }
}
