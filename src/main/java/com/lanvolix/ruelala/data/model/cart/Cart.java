/*
 * The cart total: item quantity, the list of items, and an original subtotal that Gson builds
 * through CurrencyAmountTypeAdapter instead of its default reflection.
 */
package com.lanvolix.ruelala.data.model.cart;

import com.google.gson.annotations.JsonAdapter;
import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter;

import java.util.List;

public class Cart {

    public int quantity;
    public List<CartItem> items;

    @JsonAdapter(CurrencyAmountTypeAdapter.class)
    public CurrencyAmount originalSubtotal;
}
