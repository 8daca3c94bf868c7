package com.lanvolix.ruelala.data.model.product;

/**
 * Class to represent all of the different types of launches product list view page can be launched in
 */
public class ProductListViewLaunchType {
    /**
     * Plain int codes for the launch type. Each value must stay distinct.
     */
    public static final int BOUTIQUE = 0;
    public static final int CAT_NAV = 1;
    public static final int BRAND = 2;
    public static final int SEARCH = 3;

    private ProductListViewLaunchType() {}
}
