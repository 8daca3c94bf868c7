/*
 * Settings for opening a product detail view: either a regular launch with one item selected, or a
 * launch seeded from cart values in a Bundle.
 */
package com.lanvolix.ruelala.data.model.product;

import android.os.Bundle;

public class ProductDetailLaunchState {
    public int launchType;
    public int quantitySelected;
    /**
     * -1 marks no cart quantity and no SKU; only the Bundle constructor sets real values.
     */
    public int cartQuantity = -1;
    public long boutiqueEndDate;
    public String cartSize = null;
    public String cartColor = null;
    public long cartSku = -1;
    public int similarProductPosition;
    public int membersShoppedProductPosition;

    /**
     * Regular launch with one item selected.
     */
    public ProductDetailLaunchState() {
        quantitySelected = 1;
        launchType = ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_REGULAR;
    }

    public ProductDetailLaunchState(Bundle bundleFromOldCartFragment) {
        launchType = ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_FROM_CART;
        // Selected and cart quantity both come from the same "quantity" key; Bundle returns 0 or
        // null for absent keys.
        quantitySelected = bundleFromOldCartFragment.getInt("quantity");
        cartQuantity = bundleFromOldCartFragment.getInt("quantity");
        cartSize = bundleFromOldCartFragment.getString("size");
        cartColor = bundleFromOldCartFragment.getString("color");
        cartSku = bundleFromOldCartFragment.getLong("sku");
    }
}
