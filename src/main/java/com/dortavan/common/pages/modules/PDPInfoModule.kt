package com.dortavan.common.pages.modules

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.offer.AfterpayData
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.dortavan.common.R
import com.dortavan.common.analytics.trackPDPAfterpayTapped
import com.dortavan.common.analytics.trackPDPMsrpTapped
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ModuleViewPdpInfoBinding
import com.dortavan.common.dialog.DialogBuilder
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.getProductNameWithoutBrand
import com.dortavan.common.pages.pdp.utils.getValueSaved
import com.dortavan.common.pages.pdp.utils.isValueSavedEnabled
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString

/**
 * Product detail info block: brand, name, prices, value savings, stock notices and Afterpay.
 * Experience products take their own price formats and show a short description instead of
 * Afterpay.
 */
class PDPInfoModule(
    private var product: RGGProduct,
    private var listener: ProductDetailListener
) : PDPBaseModule() {
    override val id: String
        get() = "infoModule"

    /**
     * Set only in initializeViewModule; calling any update method before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModuleViewPdpInfoBinding

    override fun initializeViewModule(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): View {
        moduleView = layoutInflater.inflate(R.layout.module_view_pdp_info, container, false)
        binding = ModuleViewPdpInfoBinding.bind(moduleView)
        binding.pdpInfoBrandName.text = product.brand
        binding.pdpInfoProductName.text = getProductNameWithoutBrand(product)
        // Starts hidden; only updateValueSaved can show it.
        binding.pdpInfoValueSaved.visibility = View.GONE
        if (!product.isExperience) {
            binding.pdpInfoBrandName.setSafeClickListener {
                listener.navigateToBrandsPage()
            }
        } else {
            binding.afterPayContainer.visibility = View.GONE
            binding.pdpInfoShortDescription.visibility = View.VISIBLE
            binding.pdpInfoShortDescription.text = product.getShortDescription()
        }

        binding.msrpMoreInfo.setSafeClickListener {
            onMSRPClicked()
        }

        binding.stillWantItNotification.setSafeClickListener {
            onInfoClicked()
        }
        displayMSRPInfoIcon()
        return moduleView
    }

    fun getTitleView(): View {
        return binding.pdpInfoBrandName
    }

    fun updateProductSalePrice(selectedSku: Sku?) {
        // The check is on the SKU's displayedSalePrice even for experiences. For an experience, a
        // SKU with a non-empty displayedSalePrice shows its experiencePrice. A null SKU, or one
        // with an empty price, falls back to the product-level price.
        val salePrice = if (selectedSku?.displayedSalePrice.isNullOrEmpty()) {
            if (product.isExperience) {
                product.getDisplayedSalePriceNoCents(binding.root.context)
            } else {
                product.displayedSalePrice
            }
        } else {
            if (product.isExperience) {
                selectedSku?.experiencePrice
            } else {
                selectedSku?.displayedSalePrice
            }
        }
        binding.pdpInfoSalesPrice.text = salePrice
    }

    fun updateProductMSRP(selectedSku: Sku?) {
        // SKU MSRP is used only when the product allows MSRP and the SKU has a non-empty
        // displayedMsrp. Otherwise the product-level MSRP is shown, even when showMsrp is false.
        val msrp = if (product.showMsrp && !selectedSku?.displayedMsrp.isNullOrEmpty()) {
            if (product.isExperience) {
                selectedSku?.experienceMsrp
            } else {
                selectedSku?.displayedMsrp
            }
        } else {
            if (product.isExperience) {
                product.getDisplayedMsrpNoCents(binding.root.context)
            } else {
                product.displayedMsrp
            }
        }
        binding.pdpInfoMSRP.text = msrp
        // The flag is OR-ed in, so calling this again keeps a single strike-through and leaves
        // other paint flags intact.
        binding.pdpInfoMSRP.paintFlags = binding.pdpInfoMSRP.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun updateValueSaved(selectedSku: Sku?) {
        // get proper savings variable based on if they've selected a sku or not
        val showValueSavings = selectedSku?.showValueSavings ?: product.showValueSavings

        with(binding.pdpInfoValueSaved) {
            visibility = View.VISIBLE
            // The enabled case recolours the text. The plain showValueSavings case keeps whatever
            // colour the view already has.
            if (isValueSavedEnabled(showValueSavings, BaseApplication.getInstance().isShippingInternational)) {
                setTextColor(getResourceColor(R.color.brandPrimaryColor1))
                text = getValueSaved(true, product, selectedSku)
            } else if (showValueSavings) {
                text = getValueSaved(false, product, selectedSku)
            } else {
                visibility = View.GONE
            }
        }
    }

    fun updateNotification(selectedSku: Sku?) {
        val skus = product.skus
        // Multi-SKU colour products and sized products hide both notice views. The later
        // international block requires no size and no colour options, so it never reshows them for
        // these products. The final block only hides.
        if (((skus?.size ?: 0) > 1 && product.hasColorOptions()) || product.hasSizeOptions()) {
            binding.pdpInfoNotification.visibility = View.GONE
            binding.stillWantItContainer.visibility = View.GONE
        } else {
            // The blocks below run in order and each may overwrite this text. A sold-out product
            // ends with the sold-out copy. If none applies, visibility is left as it was.
            if (product.showLowInventoryWarning) {
                with(binding.pdpInfoNotification) {
                    val inventory =
                        if (selectedSku != null) selectedSku.inventory else product.totalInventory
                    text = getResourceString(R.string.low_inventory_warning, inventory)
                    visibility = View.VISIBLE
                }
            }

            // Without backorder, only the notice is shown. The still-want-it container keeps its
            // earlier visibility.
            if (product.isSoldOut && !product.isBackOrderEnabled) {
                with(binding.pdpInfoNotification) {
                    text = getResourceString(R.string.module_size_sold_out)
                    visibility = View.VISIBLE
                }
            }

            // Excludes international shipping, so it never overlaps the international sold-out
            // block below.
            if (product.isBackOrderEnabled &&
                product.isSoldOut &&
                !BaseApplication.getInstance().isShippingInternational
            ) {
                binding.pdpInfoNotification.text = getResourceString(R.string.module_size_sold_out)
                // if there's single size and the sku is sold out, the view should be something like this:
                // --- The Title section---
                // <Brand name>
                // <Product name>
                // $sku.msrp   $SKU.sale_price
                // SOLD OUT - Sorry, this size is sold out.
                // Still want it? Get notification when it's back.

                // However, this when all the skus are sold out, that's a different view. See the case below.
                binding.stillWantItNotification.text =
                    getResource().getText(R.string.still_want_it_text_v2)
                binding.stillWantItContainer.visibility = View.VISIBLE
                binding.pdpInfoNotification.visibility = View.VISIBLE
            }
        }

        // International case that product is sold out:
        // - If sku > 1, this view should be something like this
        //  --- valueSavings section -----
        // $100.00 You save $98!
        // Good deal — it's only $2!
        //
        //  --- The Title section---
        // <brand>
        // <title>
        // $sku.msrp   $SKU.sale_price
        // Value Savings section only shows if sku > 1.
        // However, this when all the skus are sold out, that's a different view. See the case below.
        // TODO: if sku ==1, the behavior is a little unclear. Revisit and fix this later.
        if (product.isSoldOut &&
            BaseApplication.getInstance().isShippingInternational &&
            !product.hasSizeOptions() &&
            !product.hasColorOptions()
        ) {
            with(binding.pdpInfoNotification) {
                visibility = View.VISIBLE
                text = getResourceString(R.string.module_size_sold_out)
            }
            binding.stillWantItContainer.visibility = View.GONE
        }

        // Backorder case that product is sold out for ALL the skus:
        // if there's single size and the sku is sold out, the view should be something like this:
        // --- The Title section---
        // <brand>
        // <title>
        // $sku.msrp   $SKU.sale_price
        // Still want it?
        // This item is no longer available — sign up for notification when we sell it again.
        // SWI button.
        //
        // Current app behavior that when all the skus are sold out, still want it section is hidden anyway.
        // TODO: It might worth revisiting this. Should we not just hide it when the screen flashes and information gets updated?

        // Checking first skus and colors to make sure there's at least 1 item each in
        //  their respective lists so we avoid indexing errors
        // If we don't want to show the notification message, then we should hide the sold out container as well.
        if ((product.sizes.size == 1 && product.sizes[0] != null) || (product.colors.size == 1 && product.colors[0] != null)) {
            binding.stillWantItContainer.visibility = View.GONE
            binding.pdpInfoNotification.visibility = View.GONE
        }
    }

    private fun displayMSRPInfoIcon() {
        // Set once at inflation. Later changes to showMsrp are not reflected.
        if (product.showMsrp) {
            binding.msrpMoreInfo.visibility = View.VISIBLE
        } else {
            binding.msrpMoreInfo.visibility = View.GONE
        }
    }

    private fun onMSRPClicked() {
        DialogBuilder.showInformationDialog(
            binding.root.context,
            getResourceString(R.string.msrp_popup_header),
            getResourceString(R.string.msrp_popup_message)
        )
        trackPDPMsrpTapped(product)
    }

    private fun onInfoClicked() {
        DialogBuilder.showInformationDialog(
            binding.root.context,
            getResourceString(R.string.still_want_it),
            getResourceString(R.string.swi_dialog_copy)
        )
    }

    /**
     * Listeners are attached only when Afterpay data exists. With no data, the containers are
     * hidden below.
     */
    fun updateAfterpayDetails(selectedSku: Sku?) {
        val afterpayData = product.getAfterpayInfo(selectedSku)
        afterpayData?.apply {
            binding.afterPayMoreInfo.setOnClickListener { navigateToAfterpay(this) }
            binding.afterPayMoreInfoMultiProduct.setOnClickListener { navigateToAfterpay(this) }
        }

        // International shipping always hides both Afterpay views, whatever the data.
        if (BaseApplication.getInstance().isShippingInternational) {
            binding.afterPayContainer.visibility = View.GONE
            binding.afterPayIsAvailable.visibility = View.GONE
        } else {
            // show after pay if it is available
            if (afterpayData != null) {
                binding.afterPayIsAvailable.visibility = View.GONE
                if (selectedSku != null) {
                    binding.afterPayContainer.visibility = View.VISIBLE
                    binding.afterPayMessage.text = afterpayData.message
                } else {
                    // With no SKU chosen, more than one SKU shows the generic "available" prompt
                    // instead of a price-specific message. Null skus counts as zero, so the
                    // message is shown.
                    val skus = product.skus
                    if ((skus?.size ?: 0) > 1) {
                        binding.afterPayContainer.visibility = View.GONE
                        binding.afterPayIsAvailable.visibility = View.VISIBLE
                    } else {
                        binding.afterPayContainer.visibility = View.VISIBLE
                        binding.afterPayMessage.text = afterpayData.message
                    }
                }
            } else {
                binding.afterPayContainer.visibility = View.GONE
                binding.afterPayIsAvailable.visibility = View.GONE
            }
        }
    }

    private fun navigateToAfterpay(afterpayData: AfterpayData) {
        listener.navigateToWebView(afterpayData.helpURL, "")
        trackPDPAfterpayTapped(product)
    }
}
