/*
 * Item inside a StillWantItResponse whose fields are package-private and filled by Gson. The
 * nested ImageUrls maps upper-case JSON keys to camel-case fields through SerializedName, and
 * SkuAttribute holds name and display-value pairs. Both nested classes are private, so only this
 * class can reach them.
 */
package com.lanvolix.ruelala.data.model.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StillWantItItem {

    String productContextId;
    String skuContextId;
    String productName;
    ImageUrls imageUrls;
    List<SkuAttribute> skuAttributes;
    int unitPrice;
    int quantity;

    private static class ImageUrls {
        @SerializedName("CHECKOUT")
        String checkout;
        @SerializedName("CHECKOUT_MOBILE")
        String checkoutMobile;
        @SerializedName("CHECKOUT_MOBILE_HIGH_RES")
        String checkoutMobileHighRes;
    }

    private static class SkuAttribute {
        String name;
        String displayValue;
    }
}
