/*
 * Binds one shipping method row: its name, a price or a free label, a delivery estimate with a
 * separate spoken form, an optional information message with an icon, and a selection radio
 * button. A tap anywhere on the row checks the radio button. The check listener that bind installs
 * calls the listener only when the method differs from the shipment's selected one.
 */
package com.dortavan.common.pages.adapters.shippingmethod

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShippingMethod
import com.lanvolix.ruelala.data.util.CHECKOUT_ETA_DATE_FORMAT
import com.lanvolix.ruelala.data.util.CHECKOUT_ETA_DATE_FORMAT_ACCESSIBILITY
import com.lanvolix.ruelala.data.util.toDate
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication

class ShippingMethodViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private val nameTextView: TextView? = itemView.findViewById(R.id.shipping_method_name)
    private val priceTextView: TextView? = itemView.findViewById(R.id.shipping_method_price)
    private val priceFreeTextView: TextView? = itemView.findViewById(R.id.shipping_method_price_free)
    private val etaTextView: TextView? = itemView.findViewById(R.id.shipping_method_eta)
    private val additionalInformationTextView: TextView? = itemView.findViewById(R.id.shipping_method_additional_information)
    private val additionalInformationIcon: ImageView? = itemView.findViewById(R.id.shipping_method_additional_information_icon)

    private val shippingMethodRadioButton: RadioButton? = itemView.findViewById(R.id.shipping_method_radio_button)

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(
        shipmentMethod: ShippingMethod,
        shipment: Shipment,
        listener: ((shipmentMethod: ShippingMethod) -> Unit)
    ) {
        nameTextView?.text = shipmentMethod.promotionalName

        // The message shows only when the application flag is on and gfhInfo asks for it, so a
        // null gfhInfo counts as not shown. Any treatment other than "Info", including null, gets
        // the alert icon.
        if (BaseApplication.instance.isGuaranteedDeliveryEnabled && shipmentMethod.gfhInfo?.showInfo == true) {
            additionalInformationTextView?.visibility = VISIBLE
            additionalInformationTextView?.text = shipmentMethod.gfhInfo?.message
            //Catching Both Info and Alert Treatment cases
            if (shipmentMethod.gfhInfo?.messageTreatment == "Info") {
                additionalInformationIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_gift_fill))
            } else {
                additionalInformationIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_alert_black))
            }
        } else {
            additionalInformationTextView?.visibility = GONE
        }

        // A zero total hides the price and shows the free label below it. A null total leaves the
        // price view visible with null text and hides the free label.
        if (shipmentMethod.total != null && shipmentMethod.total!!.isZero()) {
            priceTextView?.visibility = GONE
        } else {
            priceTextView?.visibility = VISIBLE
            priceTextView?.text = shipmentMethod.total?.localizedString()
        }

        if (shipmentMethod.total != null && shipmentMethod.total!!.isZero()){
            priceFreeTextView?.visibility= VISIBLE
        }else{
            priceFreeTextView?.visibility= GONE
        }

        // The same eta is formatted twice: once for display and once in the accessibility format
        // used as the content description. Both are wrapped in the text_get_it_by string.
        val etaText = shipmentMethod.eta.toDate(CHECKOUT_ETA_DATE_FORMAT)
        val etaTextFromResource = itemView.context.getString(R.string.text_get_it_by, etaText)

        val etaTextAccesibility = shipmentMethod.eta.toDate(CHECKOUT_ETA_DATE_FORMAT_ACCESSIBILITY)
        val etaContentDescriptionFromResource = itemView.context.getString(R.string.text_get_it_by, etaTextAccesibility)

        etaTextView?.text = etaTextFromResource

        etaTextView?.contentDescription=etaContentDescriptionFromResource

        // The old listener is cleared before isChecked is restored. Otherwise, on a recycled row,
        // setting the checked state would fire the previous row's listener and report its method
        // as chosen.
        shippingMethodRadioButton?.setOnCheckedChangeListener(null)
        if (shipmentMethod.id == shipment.selectedShippingMethod?.id) {
            shippingMethodRadioButton?.isChecked = true
        } else {
            shippingMethodRadioButton?.isChecked = false
        }

        shippingMethodRadioButton?.setOnCheckedChangeListener { button, _ ->
            if (button.isChecked) {
                // Checking the method that is already selected does nothing, and unchecking never
                // calls the listener.
                if (shipmentMethod.id == shipment.selectedShippingMethod?.id)
                    return@setOnCheckedChangeListener
                else {
                    listener.invoke(shipmentMethod)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Checking the button fires the listener that bind installed, so a row tap and a direct
        // tap on the radio button take the same path. A button that is already checked reports no
        // change.
        shippingMethodRadioButton?.isChecked = true
    }

    companion object {
        /**
         * Inflates item_shipping_method without attaching it, so the RecyclerView can attach it.
         */
        fun create(parent: ViewGroup): ShippingMethodViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_method, parent, false)

            return ShippingMethodViewHolder(view)
        }
    }
}
