/*
 * Opens a product detail page by setting the product as the selected product on the application
 * Store and pushing a ProductDetailFragment through the activity's navigation manager. The
 * overloads differ only in the Bundle given to the fragment or in setting an end date first.
 */
package com.dortavan.common.util

import android.os.Bundle

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.pdp.ProductDetailFragment

object ProductLauncher {

    fun launchProductDetail(activity: BaseActivity, product: RGGProduct) {
      val store = BaseApplication.getInstance().store
        store.selectedProduct = product
        val args = Bundle()

        val productPage = ProductDetailFragment.newInstance(product, args)

        activity.navigationManager.pushFragment(productPage)
    }

    fun launchProductDetail(activity: BaseActivity, product: RGGProduct, cartBundle: Bundle) {
        val store = BaseApplication.getInstance().store
        store.selectedProduct = product

        val productPage = ProductDetailFragment.newInstance(product, cartBundle)

        activity.navigationManager.pushFragment(productPage)
    }

    fun launchProductDetail(activity: BaseActivity, product: RGGProduct, endDate: Long?) {
        // Overwrites the product's end date, null included, then delegates to the overload that
        // passes an empty Bundle.
        product.endDate = endDate
        launchProductDetail(activity, product)
    }
}
