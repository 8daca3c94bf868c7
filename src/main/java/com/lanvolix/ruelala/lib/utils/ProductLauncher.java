/*
 * Opens the product detail screen. Each overload records the product as the store's selected
 * product, builds a ProductDetailFragment from the product and a bundle, and pushes it onto the
 * activity's navigation stack.
 */
package com.lanvolix.ruelala.lib.utils;

import android.os.Bundle;

import com.lanvolix.ruelala.RLLApplication;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.dortavan.common.pages.pdp.ProductDetailFragment;

public class ProductLauncher {

    /**
     * Passes an empty bundle, so the fragment receives no extra arguments.
     */
    public static void launchProductDetail(BaseRueActivity activity,RGGProduct product){
        RLLApplication.getInstance().getStore().setSelectedProduct(product);
        Bundle bundle = new Bundle();
        ProductDetailFragment fragment = ProductDetailFragment.Companion.newInstance(product, bundle);
        activity.getNavigationManager().pushFragment(fragment);
    }

    public static void launchProductDetail(BaseRueActivity activity,RGGProduct product,Bundle bundle){
        RLLApplication.getInstance().getStore().setSelectedProduct(product);
        ProductDetailFragment fragment = ProductDetailFragment.Companion.newInstance(product,bundle);
        activity.getNavigationManager().pushFragment(fragment);
    }
    /**
     * Writes endDate onto the passed product object itself, then uses the empty-bundle overload.
     */
    public static void launchProductDetail(BaseRueActivity activity,RGGProduct product,Long endDate){
        product.setEndDate(endDate);
        launchProductDetail(activity,product);
    }
}
