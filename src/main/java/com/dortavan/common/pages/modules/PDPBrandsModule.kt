/*
 * Shows a product detail section with the product's brand name, where a tap on the container opens
 * the brands page through the listener.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.databinding.ModuleViewPdpBrandsBinding
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceString

import java.util.Locale

class PDPBrandsModule(val product: RGGProduct, val  listener: ProductDetailListener) : PDPBaseModule() {
    private lateinit var brandsBinding: ModuleViewPdpBrandsBinding

    override fun initializeViewModule(inflater: LayoutInflater, container: ViewGroup): View {
        moduleView = inflater.inflate(R.layout.module_view_pdp_brands, container, false)
        brandsBinding = ModuleViewPdpBrandsBinding.bind(moduleView)
        // With a null brand, no text is set and the container keeps its layout-defined visibility.
        // Only a present brand makes the container visible.
        product.brand?.let {
            setBrandName(it)
        }
        brandsBinding.brandsContainer.setOnClickListener {
            listener.navigateToBrandsPage()
        }
        return moduleView
    }

    private fun setBrandName(brandName: String) {
        // The brand name is uppercased with the default locale before it fills the string
        // resource, so "acme" becomes "ACME".
        val text = getResourceString(R.string.brands_shop_all_caps, brandName.uppercase(Locale.getDefault()))
        brandsBinding.brandName.text = text
        brandsBinding.brandsContainer.visibility = View.VISIBLE
    }

    /**
     * This fixed id is used as a literal here rather than as a companion constant.
     */
    override val id: String
        get() = "brandsModule"
}
