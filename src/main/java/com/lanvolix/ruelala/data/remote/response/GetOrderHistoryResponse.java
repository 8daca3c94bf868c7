/*
 * Holds a list of orders with its meta block; an empty order list counts as no data even when meta
 * is present.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.order.Order;
import com.lanvolix.ruelala.data.model.order.OrderMeta;

import java.util.List;

public class GetOrderHistoryResponse extends V3ApiResponse {
    public List<Order> data;
    public OrderMeta meta;

    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
