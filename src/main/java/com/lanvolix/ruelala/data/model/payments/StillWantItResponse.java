package com.lanvolix.ruelala.data.model.payments;

import com.lanvolix.ruelala.data.model.address.Address;

/**
 * Response carrying an id, an int expiration, status, an int subTotal, the StillWantItItem,
 * shipping Address and PaymentInfo.
 */
public class StillWantItResponse {
    public String id;
    public int expiration;
    public String status;
    public int subTotal;
    public StillWantItItem item;
    public Address shippingAddress;
    public PaymentInfo paymentInfo;
}
