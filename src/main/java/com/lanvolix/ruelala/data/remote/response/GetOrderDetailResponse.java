/*
 * Wraps one order's detail; a non-null detail counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.order.OrderDetail;

public class GetOrderDetailResponse extends V3ApiResponse {
    public OrderDetail data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
