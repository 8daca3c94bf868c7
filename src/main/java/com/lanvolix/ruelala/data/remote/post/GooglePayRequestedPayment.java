/*
 * Public billing address, nonce and preferred flag, all set directly by callers.
 */
package com.lanvolix.ruelala.data.remote.post;

import com.lanvolix.ruelala.data.model.address.Address;

public class GooglePayRequestedPayment {

    public Address billingAddress;

    public String nonce;

    public boolean preferred;
}
