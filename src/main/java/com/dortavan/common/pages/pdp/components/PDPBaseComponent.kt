/*
 * Builds the bottom purchase bar of the product detail page and hosts the page-type section in a
 * view stub. renderComponent shows the button container, wires button taps to the
 * ProductDetailListener and inflates the PDPComponent's layout into the stub. getButtonInfo later
 * reads the listener's product and a selected SKU. It uses them to choose between Add to Bag with
 * Google Pay, an enabled Still Want It button or a disabled Sold Out button. The onlyOneLeft flag,
 * set during that choice, picks the Add to Bag label.
 */
package com.dortavan.common.pages.pdp.components

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub

import com.lornelio.ruelala.core.extensions.safeInflate
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.product.Sku
import com.dortavan.common.R
import com.dortavan.common.analytics.trackAddToCartTapped
import com.dortavan.common.analytics.trackPDPGooglePayButtonTapped
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.PageViewPdpBaseComponentBinding
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.isAddToBagOneLeftCTAEnabled
import com.dortavan.common.util.isPDPCreditBannerEnabled
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString
import com.dortavan.common.widget.CustomFontButton

/**
 * Manages the base component features of the product detail page
 * It initializes the buy button action from the bottom of the screen
 * It also forwards the button taps to the product detail listener
 */
class PDPBaseComponent(inflater: LayoutInflater, private val listener: ProductDetailListener) {
    private val binding: PageViewPdpBaseComponentBinding

    init {
        binding = PageViewPdpBaseComponentBinding.inflate(inflater)
    }

    /**
     * Resolved on first use, after binding exists; here the stub is only looked up, and inflation
     * happens in renderComponent.
     */
    private val viewStub: ViewStub by lazy {
        binding.root.findViewById<ViewStub>(R.id.component_view_stub)
    }

    val rootView: View
        get() = binding.root

    /**
     * Set by checkInventory and read by shouldShowAddToBagCTA; true only when the counted
     * inventory is exactly 1.
     */
    private var onlyOneLeft = false

    fun renderComponent(component: PDPComponent) {
        binding.pdpButtonContainer.visibility = View.VISIBLE
        initializeButtons()
        initializeCreditMessage()
        // The layout and the inflate listener must be set before inflating, since the stub applies
        // them when it inflates; the listener hands the inflated view to component.bind.
        viewStub.layoutResource = component.layoutResource
        viewStub.setOnInflateListener { _, view -> component.bind(view) }
        // setupBinding is handed to safeInflate rather than called directly, and updateToolbar
        // runs after the inflation.
        viewStub.safeInflate { component.setupBinding() }
        component.updateToolbar()
    }

    private fun initializeCreditMessage() {
        if (isPDPCreditBannerEnabled()) {
            // The text is set only when the flag is on and the member has credit; showing or
            // hiding the message is left to showCreditBanner.
            BaseApplication.member?.credit?.convertedString()?.let {
                binding.pdpCreditMessage.text = getResourceString(R.string.pdp_credit_message, it)
            }
        }
    }

    private fun initializeButtons() {
        binding.pdpButtonGroup.pdpBuyButton.setSafeClickListener {
            listener.onAddToCartTapped()
            // Reports whether the selection is complete: true when the product has no size options
            // or a size is chosen, and likewise for color. A sized product with selectedSize ""
            // reports false.
            trackAddToCartTapped((!listener.product.hasSizeOptions() || listener.selectedSize.isNotEmpty()) && (!listener.product.hasColorOptions() || listener.selectedColor.isNotEmpty()))
        }
        binding.pdpButtonGroup.pdpStillWantIt.setSafeClickListener {
            listener.onSwiTapped()
        }
        binding.pdpButtonGroup.pdpGpayButton.root.setSafeClickListener {
            listener.onGpayTapped()
            trackPDPGooglePayButtonTapped(listener.product)
        }
    }

    /**
     * Each path ends in one updateAvailableButtons call, and nothing changes when product.skus is
     * null. Example: domestic shipping, no selected SKU, product not sold out, backorder enabled
     * and one SKU at inventory 0 take the second inner case, updateAvailableButtons(false), which
     * shows Add to Bag and Google Pay.
     */
    fun getButtonInfo(selectedSku: Sku?) {
        listener.product.let { product ->
            var showBackorderCTAs = false
            product.skus?.let { skus ->
                if (skus.any { it.inventory == 0 }) {
                    showBackorderCTAs = true
                }
                when {
                    // A sold-out selection never reaches Add to Bag. With backorder it gets Still
                    // Want It domestically and Sold Out internationally, and otherwise Sold Out,
                    // so onlyOneLeft is not refreshed here.
                    selectedSku?.isSoldOut == true -> {
                        if (product.isBackOrderEnabled) {
                            updateAvailableButtons(true, BaseApplication.instance.isShippingInternational())
                        } else {
                            updateAvailableButtons(false, true)
                        }
                    }
                    else -> {
                        // Inventory is checked before updateAvailableButtons, whose Add to Bag
                        // path reads onlyOneLeft; without a selected SKU the product total is
                        // used.
                        selectedSku?.let {
                            checkInventory(it.inventory)
                        } ?: run {
                            checkInventory(product.totalInventory)
                        }
                        when {
                            // A sold-out single-SKU product with backorder gets the same buttons
                            // as a sold-out selected SKU.
                            product.isSoldOut && product.isBackOrderEnabled && skus.size == 1 -> {
                                updateAvailableButtons(true, BaseApplication.instance.isShippingInternational())
                            }
                            showBackorderCTAs && product.isBackOrderEnabled && !BaseApplication.instance.isShippingInternational() -> {
                                updateAvailableButtons(product.isSoldOut)
                            }
                            else -> {
                                updateAvailableButtons(false, product.isSoldOut)
                            }
                        }
                    }
                }
                // Runs after the button choice, so international availability decides last whether
                // the buy button is enabled.
                if (BaseApplication.instance.isShippingInternational()) {
                    binding.pdpButtonGroup.pdpBuyButton.isEnabled = product.availableForInternationalUsers
                }
            }
        }
    }

    private fun checkInventory(inventory: Int) {
        onlyOneLeft = (inventory == 1)
    }

    private fun showCreditBanner() {
        if (isPDPCreditBannerEnabled()) {
            // The container is taller when the credit message is shown and shorter when it is
            // hidden.
            binding.pdpButtonContainer.layoutParams.height =
                getResource().getDimension(R.dimen.pdp_button_container_credit).toInt()
            binding.pdpCreditMessage.visibility = View.VISIBLE
        } else {
            binding.pdpButtonContainer.layoutParams.height =
                getResource().getDimension(R.dimen.pdp_button_container_no_credit).toInt()
            binding.pdpCreditMessage.visibility = View.GONE
        }
    }

    /**
     * soldOut wins over isSwiEnabled, and when both are false Add to Bag is shown. In the sold-out
     * and Add to Bag paths, showCreditBanner sets the final container height and message
     * visibility, while the Still Want It path always hides the message.
     */
    private fun updateAvailableButtons(isSwiEnabled: Boolean, soldOut: Boolean = false) {
        if (soldOut) {
            //show only SWI - SWI is disabled
            binding.pdpButtonGroup.pdpBuyButton.visibility = View.GONE
            binding.pdpButtonGroup.pdpGpayContainer.visibility = View.GONE
            binding.pdpButtonGroup.pdpStillWantIt.visibility = View.VISIBLE
            binding.pdpButtonGroup.pdpStillWantIt.text = getResourceString(R.string.sold_out)
            binding.pdpButtonGroup.pdpStillWantIt.isEnabled = false
            binding.pdpButtonContainer.layoutParams.height =
                getResource().getDimension(R.dimen.pdp_button_container_no_credit).toInt()
            showCreditBanner()
            return
        }

        if (isSwiEnabled) {
            //show only SWI - SWI is enabled
            binding.pdpButtonGroup.pdpBuyButton.visibility = View.GONE
            binding.pdpButtonGroup.pdpGpayContainer.visibility = View.GONE
            binding.pdpButtonGroup.pdpStillWantIt.visibility = View.VISIBLE
            binding.pdpButtonGroup.pdpStillWantIt.text =
                getResourceString(R.string.still_want_it)
            binding.pdpButtonGroup.pdpStillWantIt.isEnabled = true
            binding.pdpButtonContainer.layoutParams.height =
                getResource().getDimension(R.dimen.pdp_button_container_no_credit).toInt()
            binding.pdpCreditMessage.visibility = View.GONE

        } else {
            //show Add to Bag and GPay
            binding.pdpButtonGroup.pdpBuyButton.visibility = View.VISIBLE
            // Google Pay is hidden for international shipping; this must happen before
            // shouldShowAddToBagCTA, which reads this visibility.
            binding.pdpButtonGroup.pdpGpayContainer.visibility = if (BaseApplication.instance.isShippingInternational()) View.GONE else View.VISIBLE
            shouldShowAddToBagCTA()
            binding.pdpButtonGroup.pdpStillWantIt.visibility = View.GONE
            showCreditBanner()
        }
    }

    /**
     * With the one-left flag on and one unit left, a hidden Google Pay gets the single-line label
     * and a visible one gets the two-style label; every other case uses the plain Add to Bag text.
     */
    private fun shouldShowAddToBagCTA() {
        when {
            isAddToBagOneLeftCTAEnabled() -> {
                when {
                    binding.pdpButtonGroup.pdpGpayContainer.visibility == View.GONE && onlyOneLeft -> {
                        binding.pdpButtonGroup.pdpBuyButton.setText(R.string.button_add_to_bag_1_single_line)
                    }
                    binding.pdpButtonGroup.pdpGpayContainer.visibility == View.VISIBLE && onlyOneLeft -> {
                        updateAddToBagTextSize(binding.pdpButtonGroup.pdpBuyButton)
                    }
                    else -> {
                        binding.pdpButtonGroup.pdpBuyButton.setText(R.string.button_add_to_bag)
                    }
                }
            }
            else -> binding.pdpButtonGroup.pdpBuyButton.setText(R.string.button_add_to_bag)
        }
    }

    private fun updateAddToBagTextSize(button: CustomFontButton) {
        val text = getResourceString(R.string.button_add_to_bag_1_left_subheadline)
        val spannable = SpannableString(text)
        // The spans use the fixed ranges 0–10 and 11–22, so the resource string must be at least
        // 22 characters or setSpan throws; a relative size of 1.0 leaves the first range at normal
        // size.
        spannable.setSpan(RelativeSizeSpan(1.0f), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val textAppearanceSpan =
            TextAppearanceSpan(
                binding.root.context,
                R.style.AddToBagCTAStyle
            )
        spannable.setSpan(textAppearanceSpan, 11, 22, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        text.toString()
        // All-caps is turned off before the spanned text is set, so the label keeps its own
        // casing.
        button.isAllCaps = false
        button.text = spannable
    }
}
