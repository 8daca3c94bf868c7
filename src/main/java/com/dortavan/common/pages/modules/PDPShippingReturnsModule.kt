/*
 * Shows a collapsible product-detail section with shipping and returns bullets and two links, each
 * picked from the product's shipping and return information maps. The shared
 * BaseApplication.instance.isShippingInternational flag decides which entries are used.
 * onViewInflated must run before updateShipping, because updateShipping reads the lateinit
 * binding. updateShipping sets visibility, fills six callouts and wires the link taps. A link tap
 * runs handleShippingOnClick or handleReturnsOnClick, which look the link up again and pass its
 * url and message to the listener's web view navigation, then record an analytics event.
 */
package com.dortavan.common.pages.modules

import android.view.View
import com.lornelio.ruelala.core.extensions.applyUnderline
import com.lanvolix.ruelala.data.model.product.ProgramInformation
import com.lanvolix.ruelala.data.model.product.ProgramInformationType
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.analytics.trackPDPShippingReturnsUrlTapped
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.ModuleViewShippingReturnsBinding
import com.dortavan.common.lib.views.CalloutView
import com.dortavan.common.pages.pdp.ProductDetailListener
import com.dortavan.common.util.getResourceString

class PDPShippingReturnsModule(
    val product: RGGProduct,
    val listener: ProductDetailListener
) : BaseCollapsibleModule() {
    override val id: String = "shippingReturnsModule"
    override val title: String
        get() = getResourceString(R.string.module_shipping_returns_header)

    override val layoutResource: Int = R.layout.module_view_shipping_returns

    /**
     * Set only in onViewInflated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModuleViewShippingReturnsBinding

    override fun onViewInflated(contentView: View) {
        this.binding = ModuleViewShippingReturnsBinding.bind(contentView)
    }

    /**
     * Passes the message, or null when the information entry is absent.
     */
    private fun updateBulletText(shippingInformation: ProgramInformation?, calloutView: CalloutView) {
        calloutView.loadBulletedTextCallout(shippingInformation?.message)
    }

    /**
     * Looks the link up again at tap time instead of reusing the entry found in updateShipping, so
     * it uses the international flag's value at the moment of the tap.
     */
    private fun handleShippingOnClick() {
        val internationalInformation = if(BaseApplication.instance.isShippingInternational) {
            product.getShippingInformationMap()?.get(ProgramInformationType.InternationalShippingLink)
        } else {
            product.getShippingInformationMap()?.get(ProgramInformationType.DomesticShippingLink)
        }

        internationalInformation?.let {
            // A missing url becomes empty and fails the isNotEmpty check below, so the tap neither
            // navigates nor tracks; a missing message only leaves the page title empty.
            val shippingInformationUrl = it.url ?: ""
            val shippingInformationTitle = it.message ?: ""

            if (shippingInformationUrl.isNotEmpty()) {
                listener.navigateToWebView(shippingInformationUrl, shippingInformationTitle)
                trackPDPShippingReturnsUrlTapped(product)
            }
        }
    }

    /**
     * Same flow as handleShippingOnClick but reads the return map; it sends the same tracking
     * event as a shipping tap.
     */
    private fun handleReturnsOnClick() {
        val internationalInformation = if(BaseApplication.instance.isShippingInternational) {
            product.getReturnInformationMap()?.get(ProgramInformationType.InternationalReturnLink)
        } else {
            product.getReturnInformationMap()?.get(ProgramInformationType.DomesticReturnLink)
        }

        internationalInformation?.let {
            val returnInformationUrl =  it.url ?: ""
            val returnInformationTitle = it.message ?: ""

            if (returnInformationUrl.isNotEmpty()) {
                listener.navigateToWebView(returnInformationUrl, returnInformationTitle)
                trackPDPShippingReturnsUrlTapped(product)
            }
        }
    }

    /**
     * Called after inflation to fill the module from the current product and member state.
     */
    fun updateShipping() {
        val shippingInformationMap = product.getShippingInformationMap()
        val returnInformationMap = product.getReturnInformationMap()
        val member = BaseApplication.member

        // If either map is null, returns without showing or hiding anything. For example, a
        // shipping map with entries and a null return map leaves the module as it was.
        if(shippingInformationMap == null || returnInformationMap == null) {
            return
        }

        // Hides only when both maps are empty; if one is empty, the code continues and the lookups
        // on it return null.
        if (shippingInformationMap.isEmpty() && returnInformationMap.isEmpty()) {
            hideModule()
        } else {
            // An international session with a product not available internationally hides the
            // module and returns before any binding view is touched.
            if (BaseApplication.instance.isShippingInternational && !product.availableForInternationalUsers) {
                hideModule()
                return
            } else {
                showModule()
            }

            // Branch order matters: a member with both isRue30 and isRue365 gets Rue30Shipping.
            // Any international session gets no threshold bullet.
            val shippingThreshold = if (member != null && member.isRue30 && !BaseApplication.instance.isShippingInternational) {
                shippingInformationMap.get(ProgramInformationType.Rue30Shipping)                 // member shipping callout
            } else if(member != null && member.isRue365 && !BaseApplication.instance.isShippingInternational) {
                shippingInformationMap.get(ProgramInformationType.Rue365Shipping)
            } else if (!BaseApplication.instance.isShippingInternational) {
                shippingInformationMap.get(ProgramInformationType.Rue30ShippingUpsell)           // nonmember shipping callout
            } else {
                null
            }

            // The shipping origin bullet is filled only for domestic sessions.
            val shippingOrigin = if(!BaseApplication.instance.isShippingInternational) {
                shippingInformationMap.get(ProgramInformationType.ShippingOrigin)
            } else {
                null
            }

            val shippingEstimate = if(BaseApplication.instance.isShippingInternational) {
                shippingInformationMap.get(ProgramInformationType.InternationalShippingEstimate)
            } else {
                shippingInformationMap.get(ProgramInformationType.DomesticShippingEstimate)
            }

            val shippingCheckout = if(BaseApplication.instance.isShippingInternational) {
                shippingInformationMap.get(ProgramInformationType.InternationalCheckout)
            } else {
                shippingInformationMap.get(ProgramInformationType.DomesticCheckout)
            }

            val returnPolicy = if(BaseApplication.instance.isShippingInternational) {
                returnInformationMap.get(ProgramInformationType.InternationalReturnPolicy)
            } else {
                returnInformationMap.get(ProgramInformationType.DomesticReturnPolicy)
            }

            // The return date has only a domestic key; international sessions pass null.
            val returnDate = if(BaseApplication.instance.isShippingInternational) {
                null
            } else {
                returnInformationMap.get(ProgramInformationType.DomesticReturnDate)
            }

            // Each callout receives the message of its chosen entry, or null when the key is
            // missing from its map.
            binding.let {
                updateBulletText(shippingThreshold, it.shippingBulletOne)
                updateBulletText(shippingOrigin, it.shippingBulletTwo)
                updateBulletText(shippingEstimate, it.shippingBulletThree)
                updateBulletText(shippingCheckout, it.shippingBulletFour)
                updateBulletText(returnPolicy, it.returnsBulletOne)
                updateBulletText(returnDate, it.returnsBulletTwo)
            }

            val shippingLink = if(BaseApplication.instance.isShippingInternational) {
                shippingInformationMap[ProgramInformationType.InternationalShippingLink]
            } else {
                shippingInformationMap[ProgramInformationType.DomesticShippingLink]
            }
            // The text and listener are set only when a link exists; when it is absent, nothing is
            // reset, so values from an earlier call stay on the view.
            if (shippingLink != null) {
                binding.let {
                    it.shippingInformationLink.text = shippingLink.message
                    it.shippingInformationLink.applyUnderline()
                    it.shippingInformationLink.setOnClickListener {
                        handleShippingOnClick()
                    }
                }
            }

            val returnsLink = if(BaseApplication.instance.isShippingInternational) {
                returnInformationMap[ProgramInformationType.InternationalReturnLink]
            } else {
                returnInformationMap[ProgramInformationType.DomesticReturnLink]
            }
            // Same rule as the shipping link, applied to the returns map's link.
            if (returnsLink != null) {
                binding.let {
                    it.returnsInformationLink.text = returnsLink.message
                    it.returnsInformationLink.applyUnderline()
                    it.returnsInformationLink.setOnClickListener {
                        handleReturnsOnClick()
                    }
                }
            }

            // This tap handler is attached whether or not a threshold entry was found for bullet
            // one.
            binding.let {
                it.shippingBulletOne.setOnClickListener {
                    listener.onShippingInfoTapped()
                }
            }
        }
    }
}
