/*
 * Holds a product list plus catalog meta; an empty product list counts as no data even when meta
 * and filters are present.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.product.RGGProduct;

import java.util.List;

public class GetProductsCatalogResponse extends V3ApiResponse {
    public List<RGGProduct> data;
    public GetProductsCatalogResponseMeta meta;

    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
