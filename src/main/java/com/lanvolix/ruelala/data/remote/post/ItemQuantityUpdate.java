/*
 * Pairs a quantity with a SKU context id, neither validated here.
 */
package com.lanvolix.ruelala.data.remote.post;

public class ItemQuantityUpdate {

    public int quantity;
    public String skuContextId;
}
