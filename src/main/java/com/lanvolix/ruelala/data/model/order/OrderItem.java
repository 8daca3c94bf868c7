package com.lanvolix.ruelala.data.model.order;

/**
 * Name plus high- and low-resolution image strings for one entry in an Order.
 */
public class OrderItem {

    public String name;
    public String imageHiRes;
    public String imageLoRes;

}
