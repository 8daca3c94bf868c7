/*
 * Keeps product pages and a single child product in two Guava caches that share the injected
 * Ticker. Pages are keyed by page number, and the child product uses a fixed key in its own cache.
 * Count and total are read from the page cache's map view. Clearing removes only the pages.
 */
package com.lanvolix.ruelala.data.cache;

import com.google.common.base.Ticker;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.store.ProductDataPage;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductListCacheImpl implements ProductListCache {

    /**
     * The child product has its own cache, so this key never collides with a page number.
     */
    private static final int CHILD_PRODUCT_CACHE_KEY = Integer.MAX_VALUE;
    private Cache<Integer, ProductDataPage> productDataPages;
    private Cache<Integer, RGGProduct> productCache;

    /**
     * Entries expire five minutes after the last read or write. Because expireAfterWrite is also
     * set, an entry lasts at most five minutes even if read often; for example, one written at 0
     * and read at 4 minutes still expires at 5. The Ticker supplies the time, so tests can advance
     * it.
     */
    public ProductListCacheImpl(Ticker ticker) {
        productDataPages = CacheBuilder.newBuilder()
                .expireAfterAccess(5, TimeUnit.MINUTES)
                .expireAfterWrite(5, TimeUnit.MINUTES)
                .ticker(ticker)
                .build();

        productCache = CacheBuilder.newBuilder()
                .expireAfterAccess(5, TimeUnit.MINUTES)
                .expireAfterWrite(5, TimeUnit.MINUTES)
                .ticker(ticker)
                .build();
    }

    public void addProductDataPage(final int pageNumber, final List<RGGProduct> rggProducts) {
        ProductDataPage productDataPage = new ProductDataPage(pageNumber, rggProducts);
        // Putting an existing page number replaces that page and restarts its timers.
        productDataPages.put(pageNumber, productDataPage);
    }

    @Override
    public List<RGGProduct> getProductListForPage(final int page) {
        // Returns null, not an empty list, when the page is absent or expired.
        List<RGGProduct> dataPage = null;

        ProductDataPage productDataPage = productDataPages.getIfPresent(page);
        if(productDataPage != null) {
            dataPage = productDataPage.getProducts();
        }

        return dataPage;
    }

    public int getCountOfProductListPages() {
        // Guava's map size can still count expired entries that have not been cleaned up yet.
        return productDataPages.asMap().size();
    }

    public void clearProductDataPages() {
        if(productDataPages != null) {
            // Only pages are invalidated; the child product stays in productCache.
            productDataPages.invalidateAll();
        }
    }

    @Override
    public void putChildProduct(RGGProduct product) {
        productCache.put(CHILD_PRODUCT_CACHE_KEY, product);
    }

    @Override
    public RGGProduct getV3ChildProduct() {
        return productCache.getIfPresent(CHILD_PRODUCT_CACHE_KEY);
    }

    @Override
    public int getTotalProductsCached() {
        int totalProducts = 0;
        // Pages with a null list add nothing; for example, pages of 20 and 15 products give 35.
        Collection<? extends ProductDataPage> productDataValues = productDataPages.asMap().values();
        for(ProductDataPage productDataPage : productDataValues) {
            if(productDataPage != null && productDataPage.getProducts() != null) {
                totalProducts += productDataPage.getProducts().size();
            }
        }
        return totalProducts;
    }
}
