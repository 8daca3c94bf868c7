/*
 * Wraps one product; success means no error response or an empty error list, whether or not data
 * arrived.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.product.RGGProduct;

public class GetProductResponse extends V3ApiResponse {

    public RGGProduct data;

    @Override
    public boolean isSuccessResponse() {
        return (errorResponse == null || errorResponse.errors.size() == 0);
    }

    @Override
    public boolean hasData() {
        return data != null;
    }
}
