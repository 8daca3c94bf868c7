package com.lanvolix.ruelala.data.model.order;

/**
 * Flat shipping address on a CompletedOrder: its id, recipient name, street lines, city, state,
 * postal code and phone.
 */
public class OrderShippingAddress {
    public String shippingAddressId;
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String postalCode;
    public String phone;
}
