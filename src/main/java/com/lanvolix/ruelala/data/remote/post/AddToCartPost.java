/*
 * Carries a quantity, a SKU context id and a context object, all set once in the constructor; only
 * the first two have getters.
 */
package com.lanvolix.ruelala.data.remote.post;

public class AddToCartPost {

    private int quantity;
    private String skuContextId;
    private AddToCartPostContext context;

    public AddToCartPost(int quantity, String skuContextId, AddToCartPostContext context) {
        this.quantity = quantity;
        this.skuContextId = skuContextId;
        this.context = context;
    }

    public String getSkuContextId() {
        return skuContextId;
    }

    public int getQuantity() {
        return quantity;
    }
}
