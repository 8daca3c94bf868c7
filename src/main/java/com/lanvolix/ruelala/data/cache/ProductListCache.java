/*
 * Caches product lists by page number, plus a single child product, with page count, total product
 * count and clearing.
 */
package com.lanvolix.ruelala.data.cache;

import com.lanvolix.ruelala.data.model.product.RGGProduct;

import java.util.List;

public interface ProductListCache {
    void addProductDataPage(int pageNumber, List<RGGProduct> products);

    List<RGGProduct> getProductListForPage(int page);

    int getCountOfProductListPages();

    void clearProductDataPages();

    void putChildProduct(RGGProduct product);

    RGGProduct getV3ChildProduct();

    int getTotalProductsCached();
}
