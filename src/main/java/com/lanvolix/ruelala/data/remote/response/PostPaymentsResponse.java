/*
 * Wraps the payment method created by a post; a non-null method counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod;

public class PostPaymentsResponse extends V3ApiResponse {

    public BraintreePaymentMethod data;

    @Override
    public boolean hasData() {
        return this.data != null;
    }

}
