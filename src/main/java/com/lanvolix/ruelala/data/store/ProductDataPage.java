/*
 * Pairs a page number with a snapshot of that page's products.
 */
package com.lanvolix.ruelala.data.store;

import com.lanvolix.ruelala.data.model.product.RGGProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductDataPage {
    private int page;
    private List<RGGProduct> products;

    public ProductDataPage(int page, List<RGGProduct> products) {
        this.page = page;
        // Copies the list so later changes to the caller's list don't alter this page. A null list
        // throws here.
        this.products = new ArrayList<RGGProduct>(products);
    }

    public int getPage() {
        return this.page;
    }

    /**
     * Returns the internal copy itself, so changes made through it do show up in this page.
     */
    public List<RGGProduct> getProducts() {
        return this.products;
    }
}
