/*
 * Builds and drives the product detail page as a scrolling column of modules. A view binding is
 * first set up, either by wrapping an existing view or by inflating one, and initializePDPModules
 * then creates a ViewModuleManager over the module container and inflates ten modules in a fixed
 * order. Every later update method looks its module up by string key and casts it, so setup and
 * module creation must happen before any update call, because both lateinit fields throw if read
 * early. Clicks on products in the members-shopped module come back here and are passed to the
 * listener for navigation.
 */
package com.dortavan.common.pages.pdp.components

import android.graphics.Rect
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
import com.dortavan.common.pages.listeners.ModuleProductClickListener
import com.dortavan.common.pages.modules.MembersShoppedModule
import com.dortavan.common.pages.modules.PDPBrandsModule
import com.dortavan.common.pages.modules.PDPCalloutsModule
import com.dortavan.common.pages.modules.PDPColorModule
import com.dortavan.common.pages.modules.PDPDetailsModule
import com.dortavan.common.pages.modules.PDPImageModule
import com.dortavan.common.pages.modules.PDPInfoModule
import com.dortavan.common.pages.modules.PDPShippingReturnsModule
import com.dortavan.common.pages.modules.PDPSizeModule
import com.dortavan.common.pages.modules.SimilarProductsModule
import com.dortavan.common.pages.modules.ViewModuleManager
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.MarkdownProcessor
import com.dortavan.common.util.shouldRequestEADInfo

class ProductDetailComponent(
    val inflater: LayoutInflater,
    val listener: ProductDetailListener
) : PDPComponent, ModuleProductClickListener {

    /**
     * Assigned by either bind or setupBinding; view, scrollView and every module call depend on
     * it.
     */
    private lateinit var binding: PageViewPdpComponentBinding
    /**
     * Created only in initializePDPModules, and each call there replaces it with a fresh manager
     * over the same container.
     */
    private lateinit var viewModuleManager: ViewModuleManager

    override val view: View
        get() = binding.root

    /**
     * Wraps a view that is already inflated instead of creating a new hierarchy.
     */
    override fun bind(contentView: View) {
        binding = PageViewPdpComponentBinding.bind(contentView)
    }

    override fun setupBinding() {
        // Inflated without a parent, so the caller is responsible for attaching view.
        binding = PageViewPdpComponentBinding.inflate(inflater)
    }

    override fun updateToolbar() {
        // One Rect is allocated here and shared by every scroll callback.
        val scrollBounds = Rect()
        // The toolbar reflects whether the product title is still visible while scrolling
        binding.pdpDetailView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.pdpDetailView.getHitRect(scrollBounds)

            // Needs initializePDPModules to have run; a null lookup fails at the non-null
            // assertion below, and getLocalVisibleRect refills scrollBounds and returns true while
            // any part of the title is on screen.
            val infoModule = viewModuleManager.getModule("infoModule") as PDPInfoModule?

            if (infoModule!!.getTitleView().getLocalVisibleRect(scrollBounds)) {
                listener.updateToolbar(true)
            } else {
                listener.updateToolbar(false)
            }
        }
    }

    override val scrollView: NestedScrollView
        get() = binding.pdpDetailView

    override fun initializePDPModules(product: RGGProduct) {
        // The string keys passed to getModule elsewhere in this class must match the keys these
        // module objects are stored under; a missing key makes the non-null casts throw.
        viewModuleManager = ViewModuleManager(binding.pdpModuleContainer)
        val imageModule = PDPImageModule(product, listener)
        viewModuleManager.inflateViewModule(imageModule, inflater, binding.pdpModuleContainer)

        val infoModule = PDPInfoModule(product, listener)
        viewModuleManager.inflateViewModule(infoModule, inflater, binding.pdpModuleContainer)

        val colorModule = PDPColorModule(product, listener)
        viewModuleManager.inflateViewModule(colorModule, inflater, binding.pdpModuleContainer)

        val sizeModule = PDPSizeModule(product, listener)
        viewModuleManager.inflateViewModule(sizeModule, inflater, binding.pdpModuleContainer)

        val calloutsModule = PDPCalloutsModule(product, listener)
        viewModuleManager.inflateViewModule(calloutsModule, inflater, binding.pdpModuleContainer)

        val detailsModule = PDPDetailsModule(listener)
        viewModuleManager.inflateViewModule(detailsModule, inflater, binding.pdpModuleContainer)

        val shippingReturnsModule = PDPShippingReturnsModule(product, listener)
        viewModuleManager.inflateViewModule(
            shippingReturnsModule,
            inflater,
            binding.pdpModuleContainer
        )

        val brandsModule = PDPBrandsModule(product, listener)
        viewModuleManager.inflateViewModule(brandsModule, inflater, binding.pdpModuleContainer)

        val similarProductsModule = SimilarProductsModule(listener)
        viewModuleManager.inflateViewModule(
            similarProductsModule,
            inflater,
            binding.pdpModuleContainer
        )

        // Receives this component rather than the page listener, so its product clicks arrive at
        // onProductClicked.
        val membersShoppedModule = MembersShoppedModule(this)
        viewModuleManager.inflateViewModule(
            membersShoppedModule,
            inflater,
            binding.pdpModuleContainer
        )

        // Initial details use a null SKU because none is selected yet; the markdown template asset
        // is opened again on every build.
        val detailsMarkdown = MarkdownProcessor.createProductDetailsMarkdown(
            product,
            null,
            BaseApplication.getInstance().assets.open("markdown_v2.html")
        )

        updateDetailsModule(detailsMarkdown)

        val pdpInfoModule = viewModuleManager.getModule("infoModule") as PDPInfoModule
        // Afterpay details start from the no-SKU state and are refreshed later by updateViews once
        // a SKU is chosen.
        pdpInfoModule.updateAfterpayDetails(null)
        val pdpShippingReturnsModule =
            viewModuleManager.getModule("shippingReturnsModule") as PDPShippingReturnsModule
        pdpShippingReturnsModule.updateShipping()
    }

    override val layoutResource: Int
        get() = R.layout.page_view_pdp_component

    override fun updateImageModule(
        product: RGGProduct,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) {
        val imageModule = viewModuleManager.getModule("imageModule") as PDPImageModule
        imageModule.updateProductImages(fragmentManager, lifecycle)
    }

    /**
     * Refreshes everything that depends on the chosen SKU; a null SKU still updates prices, MSRP,
     * savings and notification, but leaves the previous Afterpay details in place.
     */
    override fun updateViews(product: RGGProduct, selectedSku: Sku?) {
        val infoModule = viewModuleManager.getModule("infoModule") as PDPInfoModule

        infoModule.updateProductSalePrice(selectedSku)
        infoModule.updateProductMSRP(selectedSku)
        infoModule.updateValueSaved(selectedSku)
        infoModule.updateNotification(selectedSku)
        selectedSku?.let {
            infoModule.updateAfterpayDetails(selectedSku)
        }

        // Rebuilt with the selected SKU so the details text follows the current selection.
        val detailsMarkdown = MarkdownProcessor.createProductDetailsMarkdown(
            product,
            selectedSku,
            BaseApplication.getInstance().assets.open("markdown_v2.html")
        )

        updateDetailsModule(detailsMarkdown)

        // Size and color modules both receive the same SKU so each can show its own stock check.
        val pdpSizeModule = viewModuleManager.getModule("sizesModule") as PDPSizeModule
        pdpSizeModule.checkNumLeft(selectedSku)
        val pdpColorModule = viewModuleManager.getModule("colorModule") as PDPColorModule
        pdpColorModule.checkNumLeft(selectedSku)

        updateStillWantItMessage(product, selectedSku)
        // EAD details are refreshed only when the product qualifies and the listener already holds
        // an EAD item.
        if (shouldRequestEADInfo(product)) {
            if (listener.eADItem != null) {
                updateEADInfo(selectedSku, product)
            }
        }
    }

    override fun updateColorModule(
        visible: Boolean,
        attributes: List<ProductAttribute>,
        selectedColor: String
    ) {
        val pdpColorModule = viewModuleManager.getModule("colorModule") as PDPColorModule
        pdpColorModule.updateColorSelector(visible, attributes, selectedColor)
    }

    override fun updateSizeModule(
        visible: Boolean,
        attributes: List<ProductAttribute>,
        selectedSize: Int,
        showSpinner: Boolean
    ) {
        val pdpSizeModule = viewModuleManager.getModule("sizesModule") as PDPSizeModule
        pdpSizeModule.updateSizeSelector(visible, attributes, selectedSize, showSpinner)
    }

    override fun updateSimilarProducts(similarProducts: List<SmallProduct>) {
        val similarProductsModule =
            viewModuleManager.getModule("similarProductsModule") as SimilarProductsModule
        similarProductsModule.updateSimilarProducts(similarProducts)
    }

    /**
     * Shared by initializePDPModules and updateViews; each call replaces the details content.
     */
    override fun updateDetailsModule(content: String) {
        val detailsModule = viewModuleManager.getModule("detailsModule") as PDPDetailsModule
        detailsModule.updateContent(content)
    }

    /**
     * A null list is passed through unchanged for the module to handle.
     */
    override fun updateMembersShopped(shoppedProducts: List<SmallProduct>?) {
        val membersShopped =
            viewModuleManager.getModule("MembersShoppedModule") as MembersShoppedModule
        membersShopped.updateMemberShopProducts(shoppedProducts)
    }

    override fun onProductClicked(product: RGGProduct, position: Int) {
        listener.navigateToProductDetail(product)
    }

    /**
     * Chooses the flag passed to the callouts module's updateGfhDetails; if the product has null
     * skus, nothing is called and the module keeps its previous state.
     */
    private fun updateStillWantItMessage(product: RGGProduct, selectedSku: Sku?) {
        val calloutsModule = viewModuleManager.getModule("calloutsModule") as PDPCalloutsModule
        val skus = product.skus
        skus?.let {
            // Becomes true if any SKU has inventory exactly 0; the loop checks every SKU without
            // stopping early.
            var anyOOS = false
            for (sku in skus) {
                if (sku.inventory == 0) {
                    anyOOS = true
                }
            }
            // Branches are tried in order. A sold-out selected SKU gives true under either
            // back-order setting; otherwise a sold-out, back-order product with exactly one SKU
            // gives true. Otherwise, for example with 3 SKUs, one at inventory 0, back order on
            // and domestic shipping, the flag is false. Any other case uses product.isSoldOut.
            if (selectedSku != null && selectedSku.isSoldOut) {
                if (product.isBackOrderEnabled) {
                    calloutsModule.updateGfhDetails(true)
                } else {
                    calloutsModule.updateGfhDetails(true)
                }
            } else if (product.isSoldOut && product.isBackOrderEnabled && skus.size == 1) {
                calloutsModule.updateGfhDetails(true)
            } else if (anyOOS && product.isBackOrderEnabled && !BaseApplication.getInstance().isShippingInternational) {
                calloutsModule.updateGfhDetails(false)
            } else {
                calloutsModule.updateGfhDetails(product.isSoldOut)
            }
        }
    }

    /**
     * EAD details are shown through the same callouts module that shows the still-want-it message.
     */
    override fun updateEADInfo(selectedSku: Sku?, product: RGGProduct) {
        val eadModule = viewModuleManager.getModule("calloutsModule") as PDPCalloutsModule
        eadModule.updateEADDetails(selectedSku)
    }

    override fun updateSizeModule(selectedSize: String) {

    }

    override fun updateShippingAndReturnsUSOnly() {

    }

    override fun updateCreditShippingBanner(credit: String) {

    }
}
