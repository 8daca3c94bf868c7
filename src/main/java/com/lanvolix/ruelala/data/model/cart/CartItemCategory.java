/*
 * An id and name pair. Its fields are package-private, so only code in this package reads them.
 */
package com.lanvolix.ruelala.data.model.cart;

public class CartItemCategory {

    String id;
    String name;

}
