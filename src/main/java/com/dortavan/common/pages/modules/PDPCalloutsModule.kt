/*
 * Builds the product page's shipping, returns, guaranteed-delivery and estimated-arrival (EAD)
 * callouts, and lets the user enter a zip code to refresh the arrival estimate.
 * initializeViewModule inflates the binding and runs renderCallouts, which picks one of four
 * branches (international shipping, experience product, logged-in member, guest) and then updates
 * the guaranteed-delivery callout. Only the member branch runs renderEadCallout, which goes
 * through updateEADDetails and updateDate to showEADUi, and showEADUi wires the zip code
 * listeners. Submitting a valid zip in updateZipcode stores it, notifies the listener and runs
 * renderEadCallout again. Every method reads the lateinit binding, so initializeViewModule must
 * run first.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ModuleViewCalloutsBinding
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.pages.pdp.utils.getFirstAvailableSku
import com.dortavan.common.pages.pdp.utils.isGFHEnabled
import com.dortavan.common.pages.pdp.utils.updateEADCalloutText
import com.dortavan.common.pages.pdp.utils.updateEADZipCodeText
import com.dortavan.common.util.formatHtmlString
import com.dortavan.common.util.getResource
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.isPDPEadUIEnabled
import com.dortavan.common.util.shouldRequestEADInfo
import com.lornelio.ruelala.core.extensions.collapse
import com.lornelio.ruelala.core.extensions.expand
import com.lornelio.ruelala.core.util.FormValidationUtil
import com.lanvolix.ruelala.data.model.gfh.GFHInfo
import com.lanvolix.ruelala.data.model.product.Callout
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.util.getStoredZipCode
import com.lanvolix.ruelala.data.util.storeZipCode
import kotlin.math.min

class PDPCalloutsModule(
    val product: RGGProduct,
    val listener: ProductDetailListener
) : PDPBaseModule() {
    /**
     * Assigned only in initializeViewModule, so calling updateGfhDetails or updateEADDetails
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModuleViewCalloutsBinding
    /**
     * Tracks whether the EAD text and zip link are shown; updateDate checks it so listeners are
     * registered only on the hidden-to-shown transition, and updateEADDetails checks it to skip a
     * redundant hide.
     */
    private var isEADUiVisible = false

    override fun initializeViewModule(layoutInflater: LayoutInflater,
                                      container: ViewGroup): View {
        binding = ModuleViewCalloutsBinding.inflate(layoutInflater)
        renderCallouts()
        return binding.root
    }

    private fun renderCallouts() {
        val calloutArray = product.calloutMap
        val member = BaseApplication.member
        // Branch order decides precedence: international shipping wins even for members, and
        // experience products win over membership, so member shipping callouts appear only for
        // domestic, non-experience products.
        if (BaseApplication.instance.isShippingInternational) {
            binding.rueShippingProgram.setVisibility(View.GONE)
            hideEADUi()
            if (!product.availableForInternationalUsers) {
                // A product that cannot ship abroad shows the exclusion message in the US-only
                // slot.
                binding.usOnlyCallout.loadCallout(calloutArray[Callout.CalloutType.InternationalExcluded])
                binding.returnsCallout.visibility = View.GONE
            } else {
                binding.usOnlyCallout.setVisibility(View.GONE)
            }
            binding.returnsCallout.loadCallout(calloutArray[Callout.CalloutType.InternationalReturns])
        } else if (product.isExperience) {
            hideEADUi()
            binding.rueShippingProgram.setVisibility(View.GONE)
            binding.usOnlyCallout.setVisibility(View.GONE)
            binding.returnsCallout.loadCallout(calloutArray[Callout.CalloutType.DomesticReturns])
        } else if (member != null) {
            // The EAD UI flag switches the guaranteed-delivery, shipping and US-only callouts to
            // bold styling; otherwise they are set back to normal.
            if (isPDPEadUIEnabled()) {
                setCalloutsToBold(true)
            }
            else {
                setCalloutsToBold(false)
            }

            renderEadCallout()

            // When the debug override is on, its value replaces the member's real days-left count.
            val freeShippingDaysLeft = if (BaseApplication.instance.isOverrideFreeShippingDaysLeftEnabled) {
                BaseApplication.instance.freeShippingDaysLeftDebug
            } else {
                member.freeShippingDaysLeft
            }

            // Rue30 is checked before Rue365. For example, 45 days left gives the many-days
            // callout with min(45, 31) = 31, while 1 or 0 days gives the last-day callout; a
            // member in neither program sees the upsell.
            if (member.isRue30 && freeShippingDaysLeft > 1) {
                binding.rueShippingProgram.loadShipping30Callout(calloutArray[Callout.CalloutType.Rue30ManyDaysLeft],
                    min(freeShippingDaysLeft, 31) ) //We show to 31 days max
            } else if (member.isRue30 && freeShippingDaysLeft <= 1) {
                binding.rueShippingProgram.loadCallout(calloutArray[Callout.CalloutType.Rue30LastDay])
            } else if (member.isRue365) {
                binding.rueShippingProgram.loadCallout(calloutArray[Callout.CalloutType.Rue365FreeShipping])
            } else {
                binding.rueShippingProgram.loadCallout(calloutArray[Callout.CalloutType.Rue30ShippingUpsell])
            }

            binding.usOnlyCallout.setVisibility(View.GONE)
            binding.returnsCallout.loadCallout(calloutArray[Callout.CalloutType.DomesticReturns])
        } else {
            //Not logged in... Show Rue30 callout... no other info displayed in regard to shipping
            binding.rueShippingProgram.loadCallout(calloutArray[Callout.CalloutType.Rue30ShippingUpsell])
            binding.usOnlyCallout.setVisibility(View.GONE)
            binding.returnsCallout.loadCallout(calloutArray[Callout.CalloutType.DomesticReturns])
        }
        // Runs after every branch, passing the product's still-want-it state as the flag that
        // hides the guaranteed-delivery callout.
        updateGfhDetails(product.isStillWantItState)

    }

    /**
     * The callout is hidden when the feature is off, the product is sold out, there is no info,
     * showInfo is false or swiEnabled is true. Content loads only when the callout goes from
     * hidden to visible, so repeated calls while it is already visible do not reload it.
     */
    fun updateGfhDetails(swiEnabled: Boolean){
        val gfhEnabled = BaseApplication.instance.isGuaranteedDeliveryEnabled
        if (!gfhEnabled) {
            binding.gfhCallout.visibility = View.GONE
        } else if ((product.isSoldOut || product.gfhInfo == null || !product.gfhInfo?.showInfo!! || swiEnabled)) {
            binding.gfhCallout.visibility = View.GONE
        }
        else {
            if (binding.gfhCallout.visibility != View.VISIBLE) {
                binding.gfhCallout.visibility = View.VISIBLE
                val gfh: GFHInfo? = product.gfhInfo
                if (gfh != null){
                    binding.gfhCallout.loadGfhCallout(gfh)
                }
            }
        }
    }

    /**
     * The entry container stays collapsed; the zip link expands it. Listeners are set again on
     * each call, replacing the earlier ones.
     */
    private fun showEADUi() {
        binding.calloutEadText.visibility = View.VISIBLE
        binding.calloutEadZipcode.visibility = View.VISIBLE
        binding.eadUIContainer.root.visibility = View.GONE
        setupOnClickListenersForEADUi()
        setupOnChangeListenersForEADUi()
        isEADUiVisible = true
    }

    private fun hideEADUi() {
        binding.calloutEadText.visibility = View.GONE
        binding.calloutEadZipcode.visibility = View.GONE
        binding.eadUIContainer.root.visibility = View.GONE
        isEADUiVisible = false
    }

    private fun setupOnChangeListenersForEADUi() {
        // Closes the keyboard once the zip field loses focus.
        binding.eadUIContainer.eadZipcodeEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(binding.eadUIContainer.eadZipcodeEditText.context, binding.eadUIContainer.eadZipcodeEditText)
            }
        }

        // setOnScrollChangeListener keeps only one listener, so this replaces any other scroll
        // listener on that view. Scrolling clears the zip error, focus and keyboard.
        listener?.scrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            binding.eadUIContainer.eadZipcodeEditText.error = null
            binding.eadUIContainer.eadZipcodeEditText.clearFocus()
            hideKeyboard(binding.eadUIContainer.eadZipcodeEditText.context, binding.eadUIContainer.eadZipcodeEditText)
        })
    }

    private fun setupOnClickListenersForEADUi() {
        // Toggles the entry container: if it is open, collapse it and close the keyboard;
        // otherwise clear the old text and expand with focus in the field.
        binding.calloutEadZipcode.setOnClickListener {
            if (binding.eadUIContainer.eadZipcodeEditText.error != null) {
                binding.eadUIContainer.eadZipcodeEditText.error = null
            }
            if (binding.eadUIContainer.root.visibility == View.VISIBLE) {
                binding.eadUIContainer.eadZipcodeEditText.clearFocus()
                binding.eadUIContainer.root.collapse()
                hideKeyboard(binding.eadUIContainer.eadZipcodeEditText.context, binding.eadUIContainer.eadZipcodeEditText)
            } else {
                binding.eadUIContainer.eadZipcodeEditText.setText(null)
                binding.eadUIContainer.root.expand(editText = binding.eadUIContainer.eadZipcodeEditText)
            }
        }

        // The keyboard's Done key submits the zip; returning true consumes that action, and any
        // other action returns false and is handled by default.
        binding.eadUIContainer.eadZipcodeEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    updateZipcode()
                    true
                }
                else -> false
            }
        }


        binding.eadUIContainer.updateZipcodeButton.setOnClickListener {
            updateZipcode()
        }
    }

    override val id: String = "calloutsModule"

    private fun setCalloutsToBold(isBold: Boolean){
        if (isBold){
            binding.gfhCallout.updateCalloutMessageStyle(true)
            binding.rueShippingProgram.updateCalloutMessageStyle(true)
            binding.usOnlyCallout.updateCalloutMessageStyle(true)
        }
        else{
            binding.gfhCallout.updateCalloutMessageStyle(false)
            binding.rueShippingProgram.updateCalloutMessageStyle(false)
            binding.usOnlyCallout.updateCalloutMessageStyle(false)
        }
    }

    /**
     * When validateZipCode fails, the container stays open and the text is neither stored nor
     * reported.
     */
    private fun updateZipcode() {
        binding.eadUIContainer.eadZipcodeEditText.requestFocus()
        if (FormValidationUtil.validateZipCode(binding.eadUIContainer.eadZipcodeEditText)) {
            val zipCode = binding.eadUIContainer.eadZipcodeEditText.text.toString()
            binding.calloutEadZipcode.setText(formatHtmlString(getResource().getString(R.string.ead_to_zipcode, zipCode)))
            storeZipCode(zipCode)
            listener?.onZipCodeChanged()
            binding.eadUIContainer.root.collapse()
            hideKeyboard(binding.eadUIContainer.eadZipcodeEditText.context, binding.eadUIContainer.eadZipcodeEditText)
            // A zip is stored by now, so renderEadCallout continues only if the listener already
            // holds an eADItem, and otherwise hides the EAD UI.
            renderEadCallout()
        }
    }

    fun updateEADDetails(selectedSku: Sku?) {
        // A null SKU or one that is in stock shows the estimate; a sold-out SKU hides the EAD UI,
        // but only if it is currently visible.
        if (selectedSku == null || !selectedSku.isSoldOut) {
            updateDate((listener?.eADItem)?.dateInfo)
        } else {
            if (isEADUiVisible) {
                hideEADUi()
            }
        }
    }

    private fun updateDate(date: String?) {
        // A missing date becomes an empty string, so the callout text is still rebuilt.
        val eadDate = date ?: ""
        binding.calloutEadText.setText(formatHtmlString(updateEADCalloutText(eadDate, isGFHEnabled(product))))
        val zipCodeText = updateEADZipCodeText()
        // The zip link text changes only when updateEADZipCodeText returns non-null, and otherwise
        // keeps its previous text.
        zipCodeText?.let {
            binding.calloutEadZipcode.setText(formatHtmlString(it))
        }

        if (!isEADUiVisible) {
            showEADUi()
        }
    }

    private fun renderEadCallout() {
        val zipCode = getStoredZipCode()
        // Continues when no zip is stored or an estimate item already exists. For example, a
        // stored zip with no eADItem hides the EAD UI.
        if (zipCode.isNullOrEmpty() || listener?.eADItem != null) {
            if (shouldRequestEADInfo(product)) {
                // With no SKU selected, the first available SKU decides whether the estimate
                // shows.
                if (product.selectedSku == null) {
                    updateEADDetails(getFirstAvailableSku(product))
                } else {
                    updateEADDetails(product.selectedSku)
                }
            } else {
                hideEADUi()
            }
        } else {
            //we do have a stored zipcode, but no EAD content
            hideEADUi()
        }
    }

}
