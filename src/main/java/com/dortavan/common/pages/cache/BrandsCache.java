/*
 * Declares reading and storing the single brands list held by a cache.
 */
package com.dortavan.common.pages.cache;

import com.lanvolix.ruelala.data.model.search.Brand;

import java.util.List;

/**
 * Cache for brands list
 */
public interface BrandsCache {

    List<Brand> getBrands();

    void putBrands(List<Brand> brands);

}
