/*
 * Summary entry for an order list; getLoadingOrder returns an otherwise empty order whose id is
 * LOADING_ID, so a list can hold a placeholder row.
 */
package com.lanvolix.ruelala.data.model.order;

import java.util.List;

public class Order {

    public static final int LOADING_ID = -1;

    public long id;
    public String status;
    public int orderDate;
    public String detailsUrl;
    public double total;
    public List<OrderItem> items;

    public static Order getLoadingOrder() {
        Order order = new Order();
        order.id = LOADING_ID;

        return order;
    }
}
