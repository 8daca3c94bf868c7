/*
 * Plain data holder for a finished order, with address, shipments, payment and every money amount
 * kept as a whole int, and no behavior.
 */
package com.lanvolix.ruelala.data.model.order;

import java.util.List;

public class CompletedOrder {
    public String id;
    public int orderDate;
    public OrderShippingAddress shippingAddress;
    public List<OrderShipment> shipments;
    public OrderPayment payment;
    public int originalSubtotal;
    public int shipping;
    public int tax;
    public int credit;
    public int total;
    public int discount;
    public int originalTotal;
}
