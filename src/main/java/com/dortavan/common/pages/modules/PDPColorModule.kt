/*
 * Drives the color section of a product detail page. After initializeViewModule inflates the
 * binding, updateColorSelector shows or hides the color list and label. checkNumLeft sets the
 * shared notification text and the still-want-it container from the product, the selected sku and
 * the app's international-shipping flag. Every method writes through the one binding, so
 * initializeViewModule must run first, and checkNumLeft rebuilds the notification state on each
 * call.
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
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ModuleViewPdpColorsBinding
import com.dortavan.common.dialog.DialogBuilder
import com.dortavan.common.pages.adapters.modules.v2.ColorOptionAdapter
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString

/**
 * product supplies the fallback low-inventory flag, backorder, sold-out and size state that
 * checkNumLeft reads, and listener is passed on to the color adapter.
 */
class PDPColorModule(private val product: RGGProduct, private val listener: ProductDetailListener) : PDPBaseModule() {

    /**
     * Set only in initializeViewModule, so calling any other method before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModuleViewPdpColorsBinding

    override val id: String
        get() = "colorModule"
    /**
     * Assigned only when showColorSelector receives more than one color, so it stays uninitialized
     * for products with a single color or none.
     */
    private lateinit var colorAdapter: ColorOptionAdapter

    override fun initializeViewModule(layoutInflater: LayoutInflater, container: ViewGroup): View {
        // The container argument is not passed to inflate, so the view is not attached here; the
        // caller receives binding.root and places it.
        binding = ModuleViewPdpColorsBinding.inflate(layoutInflater)

        // show help Dialog
        binding.stillWantItNotification.setSafeClickListener {
            // Opens the still-want-it help dialog, whose title and body come from string
            // resources.
            onInfoClicked()
        }

        return binding.root
    }

    private fun hideColorSelector() {
        binding.pdpColorModuleContainer.visibility = View.GONE
    }

    private fun setSelectedColorSelection(selectedColor: String?) {
        binding.selectedColorTextView.text = selectedColor
    }

    /**
     * The result depends on the count. With none, the container keeps its current visibility and
     * the flow is hidden. With one, the flow is hidden and that color's name goes into the label.
     * With two or more, the flow shows a new ColorOptionAdapter that reports picks to listener.
     */
    private fun showColorSelector(colorAttributes: List<ProductAttribute>) {
        val hasColors = colorAttributes.isNotEmpty()
        if (hasColors) {
            binding.pdpColorModuleContainer.visibility = View.VISIBLE
            if (colorAttributes.size > 1) {
                binding.colorFlowSelection.visibility = View.VISIBLE
                colorAdapter = ColorOptionAdapter(
                    binding.colorFlowSelection.context,
                    R.layout.adapter_view_color_flow,
                    colorAttributes,
                    listener
                )
                binding.colorFlowSelection.adapter = colorAdapter
            } else {
                setSelectedColorSelection(colorAttributes[0].name)
                binding.colorFlowSelection.visibility = View.GONE
            }
        } else {
            binding.colorFlowSelection.visibility = View.GONE
        }
    }

    /**
     * The label is set after showColorSelector, so a non-empty selectedColor replaces the
     * single-color name written there, while an empty one leaves the label unchanged.
     */
    fun updateColorSelector(visible: Boolean, attributes: List<ProductAttribute>, selectedColor: String) {
        if (visible) {
            showColorSelector(attributes)
            if (selectedColor.isNotEmpty()) {
                setSelectedColorSelection(selectedColor)
            }
        } else {
            hideColorSelector()
        }
    }

    // show help dialog
    private fun onInfoClicked() {
        DialogBuilder.showInformationDialog(
            binding.root.context,
            getResourceString(R.string.still_want_it),
            getResourceString(R.string.swi_dialog_copy)
        )
    }

    /**
     * The rules run in order, and each later match overwrites the notification text and visibility
     * set before it, so the last matching block decides what is shown.
     */
    fun checkNumLeft(selectedSku: Sku?) {
        // use the selected sku's low inventory flag, or the product's default when no sku is selected
        val showLowInventory = selectedSku?.showLowInventoryWarning ?: product.showLowInventoryWarning
        // A null selectedSku makes hasSize() == false fail, so this branch needs a selection.
        // Example: with the flag true, no size and inventory 3, the view shows the low-inventory
        // string formatted with 3 and hides still want it.
        if(showLowInventory && selectedSku?.hasSize() == false) {
            // show the low inventory count for a sku that is still in stock
            if (selectedSku?.inventory!! > 0) {
                binding.pdpColorNotification.visibility = View.VISIBLE
                binding.pdpColorNotification.text = getResourceString(R.string.low_inventory_warning, selectedSku?.inventory)
                binding.stillWantItContainer.visibility = View.GONE
            } else {
                // if current sku inventory 0, hide the we have n left message
                binding.pdpColorNotification.visibility = View.GONE
                binding.stillWantItContainer.visibility = View.GONE
            }
        } else {
            // if current sku does not have inventory message make sure to hide the low inventory message
            binding.pdpColorNotification.visibility = View.GONE
            binding.stillWantItContainer.visibility = View.GONE
        }

        // backorder enabled and the selected sku is sold out: offer still want it
        if (product.isBackOrderEnabled && selectedSku != null && selectedSku.isSoldOut
            && !BaseApplication.getInstance().isShippingInternational && !selectedSku.hasSize()) {
            // Reached only for a sold-out, sizeless sku of a backorder product when shipping is
            // domestic; it replaces any low-inventory text with the sold-out string and shows
            // still want it.
            binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpColorNotification.visibility = View.VISIBLE
            binding.stillWantItNotification.text = getResource().getText(R.string.still_want_it_text_v2)
            binding.stillWantItContainer.visibility = View.VISIBLE
        }

        // Without backorder, a sold-out product with a sizeless selected sku gets the sold-out
        // text, while the still-want-it container stays hidden as the first block left it.
        if (!product.isBackOrderEnabled && product.isSoldOut && selectedSku != null && !selectedSku.hasSize()) {
            binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpColorNotification.visibility = View.VISIBLE
        }

        // sold out product without size options
        if (!product.isBackOrderEnabled && product.isSoldOut && product.sizes != null && product.sizes!!.size <= 0 || product.sizes == null ) {
            binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpColorNotification.visibility = View.VISIBLE
        }

        // A sizes list holding a single null entry is treated here as a product without real
        // sizes.
        if (product.sizes?.size == 1 && product.sizes!![0] == null) {
            if (!product.isBackOrderEnabled && product.isSoldOut) {
                binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
                binding.pdpColorNotification.visibility = View.VISIBLE
            }

            if (product.isStillWantItState && !BaseApplication.getInstance().isShippingInternational && !product.hasSizeOptions()) {
                binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
                binding.pdpColorNotification.visibility = View.VISIBLE
                // getText is used instead of getResourceString, so any styling in the string
                // resource is kept.
                binding.stillWantItNotification.text = getResource().getText(R.string.still_want_it_text_v2)
                binding.stillWantItContainer.visibility = View.VISIBLE
            }
        }

        //One size with still want it
        if (product.isStillWantItState && !BaseApplication.getInstance().isShippingInternational && product.sizes != null && product.sizes!!.size <= 0 || product.sizes == null ) {
            binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpColorNotification.visibility = View.VISIBLE
            binding.stillWantItNotification.text = getResource().getText(R.string.still_want_it_text_v2)
            binding.stillWantItContainer.visibility = View.VISIBLE
        }

        // international shipping: sold out without still want it
        if (product.isSoldOut && BaseApplication.getInstance().isShippingInternational && selectedSku?.hasSize() == false) {
            // This block runs last, so for international shipping with a sizeless selected sku it
            // hides any still-want-it container shown above and keeps the sold-out text.
            binding.pdpColorNotification.text = getResourceString(R.string.module_size_sold_out)
            binding.pdpColorNotification.visibility = View.VISIBLE
            binding.stillWantItContainer.visibility = View.GONE
        }
    }
}
