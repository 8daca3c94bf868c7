/*
 * Builds and updates the size area of the product detail page: a size selector, a size-chart
 * button, and a stock notice with an optional "still want it" row. initializeViewModule inflates
 * the binding, and callers then drive the view through updateSizeSelector and checkNumLeft.
 * updateSizeSelector chooses between a spinner-style box and an inline flow of options.
 * checkNumLeft sets the notice for the chosen sku or for the whole product. Taps are forwarded to
 * the ProductDetailListener, and sizes picked in the attribute sheet come back through
 * onSizeAttributeSelected. The binding is lateinit, so every other method needs
 * initializeViewModule to have run first.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.product.ProductAttribute
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.dortavan.common.R
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.trackFirebaseProductSizeChartViewed
import com.dortavan.common.analytics.trackProductDetailView
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ModuleViewPdpSizeBinding
import com.dortavan.common.dialog.DialogBuilder
import com.dortavan.common.pages.adapters.modules.v2.SizeOptionAdapter
import com.dortavan.common.pages.listeners.AttributeSheetClickListener
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString

class PDPSizeModule(
    private var product: RGGProduct,
    private val listener: ProductDetailListener
) : PDPBaseModule(), AttributeSheetClickListener {

    private lateinit var binding: ModuleViewPdpSizeBinding

    override fun initializeViewModule(layoutInflater: LayoutInflater, container: ViewGroup): View {
        binding = ModuleViewPdpSizeBinding.inflate(layoutInflater)
        // Both notices start hidden, and only checkNumLeft makes them visible.
        binding.pdpSizeNotification.visibility = View.GONE
        binding.stillWantItContainer.visibility = View.GONE
        binding.stillWantItNotification.setSafeClickListener { onInfoClicked() }
        // Experience products replace the layout's title text with the options header.
        if (product.isExperience) binding.sizeModuleTitle.text =
            getResourceString(R.string.module_options_header)

        return binding.root
    }

    private fun hideSizeSelector() {
        binding.sizeSelectionModule.visibility = View.GONE
    }

    fun checkNumLeft(selectedSku: Sku?) {
        // Sku values take precedence, and the product-level flag and total inventory are used only
        // when selectedSku is null. For example, with no sku, the warning flag set and a total
        // inventory of 3, the warning is shown with 3.
        if (selectedSku?.showLowInventoryWarning ?: product.showLowInventoryWarning) {
            // An inventory of zero or below hides the notice rather than reporting a count of 0.
            if ((selectedSku?.inventory ?: product.totalInventory) > 0) {
                binding.pdpSizeNotification.visibility = View.VISIBLE
                binding.pdpSizeNotification.text = getResourceString(R.string.low_inventory_warning, (selectedSku?.inventory ?: product.totalInventory))
                binding.stillWantItContainer.visibility = View.GONE
            } else {
                binding.pdpSizeNotification.visibility = View.GONE
                binding.stillWantItContainer.visibility = View.GONE
            }
        } else {
            binding.pdpSizeNotification.visibility = View.GONE
            binding.stillWantItContainer.visibility = View.GONE
        }

        // The sold-out checks run after the low-stock step and overwrite its text and visibility,
        // so a sold-out state replaces a low-stock message. A sold-out selected sku with backorder
        // on and domestic shipping shows both the sold-out text and the still-want-it row.
        if (product.isBackOrderEnabled && selectedSku?.isSoldOut == true && !BaseApplication.getInstance().isShippingInternational) {
            binding.pdpSizeNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpSizeNotification.visibility = View.VISIBLE
            binding.stillWantItNotification.text = getResource().getText(R.string.still_want_it_text_v2)
            binding.stillWantItContainer.visibility = View.VISIBLE
        }

        // Without backorder, a sold-out product gets only the notice, and the still-want-it row
        // stays hidden from the first step.
        if (!product.isBackOrderEnabled && product.isSoldOut) {
            binding.pdpSizeNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpSizeNotification.visibility = View.VISIBLE
        }

        if (product.isBackOrderEnabled && product.isSoldOut && !BaseApplication.getInstance().isShippingInternational) {
            binding.pdpSizeNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpSizeNotification.visibility = View.VISIBLE
            binding.stillWantItNotification.text = getResource().getText(R.string.still_want_it_text_v2)
            binding.stillWantItContainer.visibility = View.VISIBLE
        }

        // For international shipping, a sold-out product shows the notice with the still-want-it
        // row hidden, because the backorder branches above exclude international shipping.
        if (product.isSoldOut && BaseApplication.getInstance().isShippingInternational) {
            binding.pdpSizeNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpSizeNotification.visibility = View.VISIBLE
            binding.stillWantItContainer.visibility = View.GONE
        }
    }

    /**
     * When visible is false or the list is empty, only the selector is hidden, and the size-chart
     * button keeps its earlier state because it is updated only in showSizeSelector.
     */
    fun updateSizeSelector(visible: Boolean, attributes: List<ProductAttribute>, selectedSize: Int, showSpinner: Boolean) {

        if (visible) {
            if (attributes.isEmpty()) {
                hideSizeSelector()
            } else {
                showSizeSelector(attributes, showSpinner, selectedSize)
            }
        } else {
            hideSizeSelector()
        }
    }

    /**
     * selectedSize is an index into sizeAttributes, with -1 meaning no selection; any other value
     * outside the list's range makes the indexing throw.
     */
    fun showSizeSelector(sizeAttributes: List<ProductAttribute>, showSpinner: Boolean, selectedSize: Int) {

        when {
            showSpinner -> {
                binding.sizeFlowSelection.visibility = View.GONE
                binding.sizeOptionBox.visibility = View.VISIBLE
                if (selectedSize != -1) {
                    // For example, a selectedSize of 2 shows the name of the third attribute.
                    binding.selectedSizeOption.text = sizeAttributes[selectedSize].name
                } else {
                    binding.selectedSizeOption.text = getResourceString(R.string.select)
                }

                binding.sizeOptionBox.setOnClickListener {
                    // Tapping the box asks the listener to open the size selector, with both flags
                    // false.
                    listener.showSizeSelectorModule(false, false)
                }
            }
            // When showSpinner is false and the list is empty, no branch matches and the selector
            // views are left unchanged.
            !sizeAttributes.isNullOrEmpty() -> {
                binding.sizeSelectionModule.visibility = View.VISIBLE
                binding.sizeOptionBox.visibility = View.GONE
                if (selectedSize != -1) {
                    binding.selectedSizeOption.text = sizeAttributes[selectedSize].name
                }
                binding.sizeFlowSelection.run {
                    visibility = View.VISIBLE
                    // A new adapter is built on each call, and it receives the listener so that
                    // size taps reach the product detail page.
                    adapter = SizeOptionAdapter(
                        context,
                        R.layout.adapter_view_size_flow,
                        sizeAttributes,
                        listener
                    )
                    // A single size is selected up front, so the user never has to tap the
                    // only option. Its row exists once the adapter is set.
                    if (sizeAttributes.size == 1) (adapter as SizeOptionAdapter).selectOnlySize()
                }
            }
        }
        // SHOW/HIDE SIZE CHART
        if (product.sizeChart.isNullOrEmpty()) {
            // The chart check runs after the when block, whichever branch matched, including when
            // none did.
            hideSizeChartButton()
        } else {
            showSizeChartButton(product)
        }
    }


    private fun hideSizeChartButton() {
        binding.sizeChart.visibility = View.GONE
    }

    private fun showSizeChartButton(product: RGGProduct) {
        binding.sizeChart.visibility = View.VISIBLE
        binding.sizeChart.setOnClickListener {
            // A click logs a detail-view event with the size-chart tag, boutique name and session,
            // opens the chart, and then logs the Firebase event.
            trackProductDetailView(
                product,
                getResourceString(R.string.size_chart_analytics_tag),
                BaseApplication.getInstance().getBoutiqueName(product.boutiqueId),
                DiscoverySessionManager.getSession()
            )
            // The single chart value is wrapped in a one-item list because showSizeChart takes a
            // list.
            val sizeChart: MutableList<String> = mutableListOf(product.sizeChart)
            listener.showSizeChart(sizeChart)
            trackFirebaseProductSizeChartViewed(product)
        }
    }

    private fun onInfoClicked() {
        // Opened by tapping the still-want-it text; it shows an information dialog with that title
        // and its explanatory copy.
        DialogBuilder.showInformationDialog(binding.root.context, getResourceString(R.string.still_want_it), getResourceString(R.string.swi_dialog_copy))

    }
    override val id: String get() {
        return "sizesModule"
    }

    /**
     * Color selections have no effect on this module.
     */
    override fun onColorAttributeSelected(colorSelected: String) {}

    /**
     * The name from the attribute sheet is shown as received, with no lookup against the attribute
     * list.
     */
    override fun onSizeAttributeSelected(sizeSelected: String) {
        binding.selectedSizeOption.text = sizeSelected
    }

}
