/*
 * Gson maps three upper-case checkout image keys through @SerializedName onto string fields.
 */
package com.lanvolix.ruelala.data.model.cart;

import com.google.gson.annotations.SerializedName;

public class CartImage {

    @SerializedName("CHECKOUT_MOBILE")
    public String checkoutMobile;
    @SerializedName("CHECKOUT")
    public String checkout;
    @SerializedName("CHECKOUT_MOBILE_HIGH_RES")
    public String checkoutMobileHighRes;

}
