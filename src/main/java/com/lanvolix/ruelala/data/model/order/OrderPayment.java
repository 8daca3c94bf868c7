package com.lanvolix.ruelala.data.model.order;

import com.lanvolix.ruelala.data.model.address.Address;

/**
 * Payment used on an order: id, type, masked number, last four, bin, email, expiry as strings and
 * a billing Address.
 */
public class OrderPayment {
    public String paymentId;
    public String type;
    public String maskedNumber;
    public String last4;
    public String bin;
    public String email;
    public String expirationMonth;
    public String expirationYear;
    public Address billingAddress;
}
