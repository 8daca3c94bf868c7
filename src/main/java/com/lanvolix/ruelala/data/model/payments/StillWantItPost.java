package com.lanvolix.ruelala.data.model.payments;

import com.lanvolix.ruelala.data.remote.post.RiskifiedData;

/**
 * Request body naming a shipping address, a payment, a SKU context and a quantity, plus
 * RiskifiedData.
 */
public class StillWantItPost {
    public String shippingAddressId;
    public String paymentId;
    public int quantity;
    public String skuContextId;
    public RiskifiedData riskifiedData;
}
