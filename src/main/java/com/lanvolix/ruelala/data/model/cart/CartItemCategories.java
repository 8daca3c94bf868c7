/*
 * Four category levels for an item. The JSON key "class" is mapped onto className because class is
 * a reserved word in Java.
 */
package com.lanvolix.ruelala.data.model.cart;

import com.google.gson.annotations.SerializedName;

public class CartItemCategories {

    CartItemCategory division;
    CartItemCategory department;
    @SerializedName("class")
    CartItemCategory className;
    CartItemCategory subclass;

}
