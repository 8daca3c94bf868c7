/*
 * Maps the same three checkout image keys as CartImage, declared in a different order.
 */
package com.lanvolix.ruelala.data.model.cart;

import com.google.gson.annotations.SerializedName;

public class CartItemUrls {

    @SerializedName("CHECKOUT")
    public String checkout;
    @SerializedName("CHECKOUT_MOBILE")
    public String checkoutMobile;
    @SerializedName("CHECKOUT_MOBILE_HIGH_RES")
    public String checkoutMobileHighRes;

}
