package com.lanvolix.ruelala.data.model.product;

/**
 * Class to represent the different sources that a product detail view can be launched from
 */
public class ProductListViewLaunchSource {
    public static final int PRODUCT_DETAIL_LAUNCH_FROM_CART = 0;
    public static final int PRODUCT_DETAIL_LAUNCH_REGULAR = 1;
    /**
     * No constant has the value 2. These ints are stored in launchType, so keep them unchanged.
     */
    public static final int PRODUCT_DETAIL_LAUNCH_SIMILAR_PRODUCT = 3;
    public static final int PRODUCT_DETAIL_LAUNCH_SHOPPED_PRODUCT = 4;

    private ProductListViewLaunchSource() {}
}
