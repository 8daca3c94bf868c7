/*
 * Declares the page-type section that PDPBaseComponent places in its view stub. It supplies
 * layoutResource, receives the inflated view through bind, has setupBinding handed to safeInflate
 * and gets updateToolbar afterwards. The remaining update methods refresh single modules from
 * product, SKU and selection data.
 */
package com.dortavan.common.pages.pdp.components

import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.model.product.SmallProduct

/**
 * Defines the behavior of the section unique to each Product Detail Page type
 * This also houses the properties required to pass product information to this section
 */
interface PDPComponent {
    /**
     * Inflated into the base component's stub, so it must name a layout resource.
     */
    val layoutResource: Int
    val view: View
    val scrollView: NestedScrollView

    /**
     * Called from the stub's inflate listener with the newly inflated layout.
     */
    fun bind(contentView: View)
    fun setupBinding()
    fun initializePDPModules(product: RGGProduct)
    fun updateSizeModule(visible: Boolean, sizes: List<ProductAttribute>, selectedSize: Int, isSpinnerActive: Boolean)
    fun updateSizeModule(text: String)
    fun updateColorModule(visible: Boolean, colors: List<ProductAttribute> = listOf(), selectedColor: String = "")
    fun updateDetailsModule(detailUrl: String)
    fun updateShippingAndReturnsUSOnly()
    fun updateCreditShippingBanner(creditInfo: String)
    fun updateEADInfo(sku: Sku?, product: RGGProduct)
    fun updateSimilarProducts(similarProducts: List<SmallProduct>)
    fun updateMembersShopped(shoppedProducts: List<SmallProduct>?)
    fun updateImageModule(product: RGGProduct, fragmentManager: FragmentManager, lifecycle: Lifecycle)
    fun updateViews(product: RGGProduct, selectedSku: Sku?)
    fun updateToolbar()
}
