/*
 * Declares what a product detail page host gives its components: the current product, the
 * selections and the scroll view, plus callbacks for selection changes, button taps and
 * navigation. PDPBaseComponent reads product, selectedSize and selectedColor and calls the tap
 * callbacks, while PDPWebViewClient calls navigateToDetailWebView.
 */
package com.dortavan.common.pages.pdp

import androidx.core.widget.NestedScrollView

import com.google.android.gms.maps.model.LatLng
import com.lanvolix.ruelala.data.model.product.EADItem
import com.lanvolix.ruelala.data.model.product.RGGProduct

/**
 * Listener interface for interactions coming from the Product Detail Page
 */
interface ProductDetailListener {
    val product: RGGProduct

    fun onColorSelected(colorValue: String, animate: Boolean = false)

    fun onSizeSelected(sizeId: String?, animate: Boolean = false, discreet: Boolean = false)

    fun onShippingInfoTapped()

    fun showSizeChart(urls: List<String>)

    fun navigateToBrandsPage()

    fun navigateToProductDetail(product: RGGProduct)

    fun navigateToWebView(url: String, title: String)

    fun navigateToDetailWebView(url: String)

    fun navigateToSimilarProduct(similarProduct: RGGProduct, position: Int)

    fun navigateToGoogleMaps(coordinates: LatLng)

    fun updateToolbar(isScrolling: Boolean = false)

    val scrollView: NestedScrollView?

    fun onAddToCartTapped()

    fun onSwiTapped()

    fun onGpayTapped()

    fun onZipCodeChanged()

    fun showSizeSelectorModule(sizePopUp: Boolean, animate: Boolean)

    /**
     * PDPBaseComponent treats an empty string here, and in selectedColor, as nothing chosen.
     */
    val selectedSize: String

    val selectedColor: String

    val eADItem: EADItem?

    fun navigateToCheckout()
}
