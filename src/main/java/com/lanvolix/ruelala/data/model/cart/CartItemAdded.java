/*
 * Much like CartItem, but msrp and originalPrice are plain ints with no currency adapter, and
 * images uses CartItemUrls. It has no quantityAvailable or showMsrp field.
 */
package com.lanvolix.ruelala.data.model.cart;

import java.util.List;

public class CartItemAdded {

    public int quantity;
    public int quantityMax;
    public boolean returnable;
    public String name;
    public String brand;
    public int msrp;
    public int originalPrice;
    public List<CartItemAttribute> attributes;
    public CartItemCategories categories;
    public CartItemUrls images;
    public String boutiqueContextId;
    public String boutiqueBusinessId;
    public String skuContextId;
    public String skuBusinessId;
    public String productContextId;
    public String productBusinessId;
    public long boutiqueClosingTime;

}
