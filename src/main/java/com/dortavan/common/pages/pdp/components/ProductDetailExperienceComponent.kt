/*
 * Shows a product detail page by stacking view modules into one container and sending each update
 * to a module looked up by a string key. One of bind or setupBinding must run first to create the
 * binding, then initializePDPModules to build the module manager, and only then the update
 * methods. Otherwise the lateinit fields throw. updateViews fans one SKU selection out to several
 * modules: price and stock lines, and three markdown sections built from a shared asset template.
 * Several interface updates are empty here, so those parts of the page are not refreshed by this
 * component.
 */
package com.dortavan.common.pages.pdp.components

import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.model.product.SmallProduct
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.PageViewPdpComponentBinding
import com.dortavan.common.pages.modules.PDPCalloutsModule
import com.dortavan.common.pages.modules.PDPImageModule
import com.dortavan.common.pages.modules.PDPInfoModule
import com.dortavan.common.pages.modules.PDPMapsModule
import com.dortavan.common.pages.modules.PDPSizeModule
import com.dortavan.common.pages.modules.SimilarProductsModule
import com.dortavan.common.pages.modules.ViewModuleManager
import com.dortavan.common.pages.modules.experiences.PDPFinePrintModule
import com.dortavan.common.pages.modules.experiences.PDPWhatToKnowModule
import com.dortavan.common.pages.modules.experiences.PDPWhatWeLoveModule
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.MarkdownProcessor

class ProductDetailExperienceComponent(
    val inflater: LayoutInflater,
    val listener: ProductDetailListener
) : PDPComponent {
    /**
     * Assigned only in initializePDPModules. Every module lookup before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModuleManager: ViewModuleManager
    /**
     * Set by bind or setupBinding. scrollView, view and initializePDPModules all read it, so one
     * of those two must run first.
     */
    private lateinit var binding: PageViewPdpComponentBinding

    // component retrieve methods

    override val scrollView: NestedScrollView
        get() = binding.pdpDetailView

    /**
     * Returns the root of whichever binding was assigned last.
     */
    override val view: View
        get() = binding.root

    override val layoutResource: Int
        get() = R.layout.page_view_pdp_component

    // component inflation methods

    override fun bind(contentView: View) {
        // Wraps a view that was already inflated elsewhere, rather than inflating a new one.
        binding = PageViewPdpComponentBinding.bind(contentView)
    }

    override fun setupBinding() {
        // Inflates a fresh layout with no parent. Calling it after bind replaces the earlier
        // binding.
        binding = PageViewPdpComponentBinding.inflate(inflater)
    }

    // view update methods

    override fun updateToolbar() {

    }

    override fun updateImageModule(
        product: RGGProduct,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) {
        // Each lookup casts the result to a concrete module type. A key that finds nothing, or
        // finds a different type, makes the cast throw.
        val imageModule = viewModuleManager.getModule("imageModule") as PDPImageModule
        imageModule.updateProductImages(fragmentManager, lifecycle)
    }

    override fun updateSizeModule(selectedSize: String) {}

    override fun updateViews(product: RGGProduct, selectedSku: Sku?) {
        // selectedSku may be null and is passed unchanged to every module call below, so each
        // module decides what a missing selection shows.
        val infoModule = viewModuleManager.getModule("infoModule") as PDPInfoModule
        infoModule.updateProductSalePrice(selectedSku)
        infoModule.updateProductMSRP(selectedSku)
        infoModule.updateValueSaved(selectedSku)
        infoModule.updateNotification(selectedSku)

        // Uses the same key as the size-selector overload further down, so both calls reach the
        // same module.
        val sizeModule = viewModuleManager.getModule("sizesModule") as PDPSizeModule
        sizeModule.checkNumLeft(selectedSku)

        // Each of the three markdown builders gets its own newly opened stream of the same
        // template asset. A stream read by one builder could not simply be handed on for the next
        // to read again.
        updateDetailsModule(
            MarkdownProcessor.createWhatToKnowMarkdown(
                product,
                selectedSku,
                BaseApplication.instance.assets.open("markdown_v2.html")
            )
        )
        // Same product and SKU as the block above, rendered as the second text section.
        updateWhatWeLoveModule(
            MarkdownProcessor.createWhatWeLoveMarkdown(
                product,
                selectedSku,
                BaseApplication.instance.assets.open("markdown_v2.html")
            )
        )
        // Third text section, built the same way as the two above.
        updateFinePrintModule(
            MarkdownProcessor.createFinePrintMarkdown(
                product,
                selectedSku,
                BaseApplication.instance.assets.open("markdown_v2.html")
            )
        )
    }

    override fun updateShippingAndReturnsUSOnly() {}

    override fun updateColorModule(visible: Boolean, attributes: List<ProductAttribute>, selectedColor: String) {}

    /**
     * Unlike the single-argument overload, which does nothing, this one forwards visibility,
     * attributes, selection index and spinner flag to the size module.
     */
    override fun updateSizeModule(visible: Boolean, attributes: List<ProductAttribute>, selectedSize: Int, showSpinner: Boolean) {
        val sizeModule = viewModuleManager.getModule("sizesModule") as PDPSizeModule
        sizeModule.updateSizeSelector(visible, attributes, selectedSize, showSpinner)
    }

    override fun updateEADInfo(selectedSku: Sku?, product: RGGProduct) {}

    override fun updateSimilarProducts(similarProducts: List<SmallProduct>) {
        val similarProductsModule = viewModuleManager.getModule("similarProductsModule") as SimilarProductsModule
        similarProductsModule.updateSimilarProducts(similarProducts)
    }

    override fun updateMembersShopped(shoppedProducts: List<SmallProduct>?) {}

    override fun updateCreditShippingBanner(credit: String) {}

    // view inflation methods

    override fun initializePDPModules(product: RGGProduct) {
        // Creates a new manager on every call, dropping any earlier one. All nine modules are then
        // inflated into the same container in call order.
        viewModuleManager = ViewModuleManager(binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPImageModule(product, listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPInfoModule(product, listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPSizeModule(product, listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPCalloutsModule(product, listener), inflater, binding.pdpModuleContainer)
        // These three text modules get no product. Their content arrives later as markdown through
        // updateViews or updateDetailsModule.
        viewModuleManager.inflateViewModule(PDPWhatToKnowModule(listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPWhatWeLoveModule(listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPFinePrintModule(listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(PDPMapsModule(product, listener), inflater, binding.pdpModuleContainer)
        viewModuleManager.inflateViewModule(SimilarProductsModule(listener), inflater, binding.pdpModuleContainer)
    }

    // specific module update methods

    override fun updateDetailsModule(content: String) {
        // Also the target of the first markdown block in updateViews, so both paths overwrite the
        // same section.
        val whatToKnowModule = viewModuleManager.getModule("whatToKnowModule") as PDPWhatToKnowModule
        whatToKnowModule.updateContent(content)
    }

    /**
     * Private helper used only by updateViews, mirroring updateDetailsModule for the second
     * section.
     */
    private fun updateWhatWeLoveModule(content: String) {
        val whatWeLoveModule = viewModuleManager.getModule("whatWeLoveModule") as PDPWhatWeLoveModule
        whatWeLoveModule.updateWhatWeLoveContent(content)
    }

    /**
     * Private helper used only by updateViews for the last text section.
     */
    private fun updateFinePrintModule(content: String) {
        val finePrintModule = viewModuleManager.getModule("finePrintModule") as PDPFinePrintModule
        finePrintModule.updateFinePrintContent(content)
    }
}
