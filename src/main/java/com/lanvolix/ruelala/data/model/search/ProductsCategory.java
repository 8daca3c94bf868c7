/*
 * Category tree node for the expandable RecyclerView library: its children come from categories,
 * every node starts collapsed, and filters hold the keys that identify the category.
 */
package com.lanvolix.ruelala.data.model.search;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class ProductsCategory implements Parent<ProductsCategory> {

    public String displayName;
    public int productsCount;
    public ProductsCategoryFilters filters;
    public List<ProductsCategory> categories;

    @Override
    public List<ProductsCategory> getChildList() {
        return categories;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
