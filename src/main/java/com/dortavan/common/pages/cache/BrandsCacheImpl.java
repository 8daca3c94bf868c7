/*
 * Stores one brands list under a fixed key in a Guava cache whose entry expires five minutes after
 * each put.
 */
package com.dortavan.common.pages.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.lanvolix.ruelala.data.model.search.Brand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * In memory cache for brands list
 */
public class BrandsCacheImpl implements BrandsCache {

    private static String BRANDS_LIST_KEY = "brands";
    private Cache<String, List<Brand>> cache;

    BrandsCacheImpl() {
        cache = CacheBuilder.newBuilder()
                .expireAfterWrite(5, TimeUnit.MINUTES)
                .build();
    }

    @Override
    public List<Brand> getBrands() {
        List<Brand> brands = cache.getIfPresent(BRANDS_LIST_KEY);
        if (brands != null) {
            // Hands back a copy, so callers who change the returned list do not alter the cached
            // one. Null means absent or expired.
            return new ArrayList<>(brands);
        } else {
            return brands;
        }
    }

    @Override
    public void putBrands(List<Brand> brands) {
        // Stores a copy taken at put time, and a null list throws here.
        cache.put(BRANDS_LIST_KEY, new ArrayList<>(brands));
    }

    public void clearBrands() {
        cache.invalidateAll();
    }

}
