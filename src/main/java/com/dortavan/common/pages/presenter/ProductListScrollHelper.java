package com.dortavan.common.pages.presenter;

public class ProductListScrollHelper {

    /**
     * ProductList scroll indicator should be shown when the total product count is in this range.
     *
     * @return true if the scroll indicator should be shown
     */
    public static boolean shouldShowScrollIndicator(int totalCount) {
        // Both bounds are exclusive: totals from 11 through 399 show the indicator, while 10 and
        // 400 do not.
        return totalCount > 10 && totalCount < 400;
    }

    /**
     * @return the number of columns in the product list
     */
    public static int getNumColumnsInProductList() {
        return 2;
    }
}
