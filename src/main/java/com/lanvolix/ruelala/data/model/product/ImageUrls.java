/*
 * Gson mapping from upper-case JSON keys to image URL strings for product list display, including
 * mobile and high-resolution variants.
 */
package com.lanvolix.ruelala.data.model.product;

import com.google.gson.annotations.SerializedName;

public class ImageUrls {
    @SerializedName("PRODUCT_LIST")
    public String productList;
    @SerializedName("PRODUCT_LIST_MOBILE")
    public String productListMobile;
    @SerializedName("PRODUCT_LIST_MOBILE_HIGH_RES")
    public String productListMobileHighRes;
    @SerializedName("PRODUCT_LIST_MOBILE_HIGH_RES_ALT")
    public String productListMobileHighResAlt;
}
