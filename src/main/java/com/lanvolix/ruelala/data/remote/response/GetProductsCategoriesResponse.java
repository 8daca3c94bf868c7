/*
 * Holds the product category list; an empty list counts as no data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.search.ProductsCategory;

import java.util.List;

public class GetProductsCategoriesResponse extends V3ApiResponse {
    public List<ProductsCategory> data;

    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
