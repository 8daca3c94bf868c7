/*
 * Wraps the completed order returned after placing an order; non-null counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.order.CompletedOrder;

public class PostOrderResponse extends V3ApiResponse {
    public CompletedOrder data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
