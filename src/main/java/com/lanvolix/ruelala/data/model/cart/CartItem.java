/*
 * The quantities, price amounts and descriptive data for one cart line. Paired context and
 * business ids identify its boutique, SKU and product, and boutiqueClosingTime is held as a long.
 * msrp and originalPrice are CurrencyAmount values that Gson builds through
 * CurrencyAmountTypeAdapter.
 */
package com.lanvolix.ruelala.data.model.cart;

import com.google.gson.annotations.JsonAdapter;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter;

import java.util.List;

/**
 * Item in the shopping cart
 */

public class CartItem {

    public int quantity;
    public int quantityMax;
    public int quantityAvailable;
    public boolean returnable;
    public String name;

    public String brand;

    public boolean showMsrp;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount msrp;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount originalPrice;

    public List<CartItemAttribute> attributes;

    public CartItemCategories categories;

    public CartImage images;

    public String boutiqueContextId;

    public String boutiqueBusinessId;

    public String skuContextId;

    public String skuBusinessId;

    public String productContextId;

    public String productBusinessId;

    public long boutiqueClosingTime;
}
