/*
 * Holds similar products; an empty list counts as no data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.product.SmallProduct;

import java.util.List;

public class GetSimilarProductsResponse extends V3ApiResponse {
    public List<SmallProduct> data;

    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
