/*
 * Holds a single count value.
 */
package com.lanvolix.ruelala.data.model.cart;

public class CartItemCount {

    public int count;

}
