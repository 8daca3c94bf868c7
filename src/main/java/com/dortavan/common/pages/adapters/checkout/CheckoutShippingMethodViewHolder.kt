/*
 * Shows one shipment's chosen shipping method as a checkout list row and sends taps to an
 * OnShipmentInteractionListener. create inflates the row layout and builds the holder. bind stores
 * the shipment and fills in the method text, its accessibility text, the colour and an optional
 * gift or alert message, then decides whether the row can be tapped. onClick reads the shipment
 * saved by the last bind, so bind must run before taps reach the listener. Each view is looked up
 * lazily once per holder and reused on every rebind.
 */
package com.dortavan.common.pages.adapters.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.util.CHECKOUT_ETA_DATE_FORMAT
import com.lanvolix.ruelala.data.util.CHECKOUT_ETA_DATE_FORMAT_ACCESSIBILITY
import com.lanvolix.ruelala.data.util.toDate
import com.dortavan.common.R
import com.dortavan.common.util.formatHtmlString

class CheckoutShippingMethodViewHolder(
    itemView: View,
    private val listener: OnShipmentInteractionListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnShipmentInteractionListener
        ): CheckoutShippingMethodViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkout_shipping_method, parent, false)
            return CheckoutShippingMethodViewHolder(v, listener)
        }
    }

    /**
     * bind sets this and onClick reads it; until the first bind it is null, and a click does
     * nothing.
     */
    private var shipment: Shipment? = null
    private val shippingMethodView by lazy {
        itemView.findViewById<TextView>(R.id.checkout_shipping_method_text)
    }
    private val shippingMethodEditButton by lazy {
        itemView.findViewById<View>(R.id.checkout_shipping_method_edit_button)
    }
    private val shippingMethodLayout by lazy {
        itemView.findViewById<View>(R.id.checkout_shipping_method_ship_method_layout)
    }
    private  val gfhMessageTextView by lazy {  itemView.findViewById<TextView>(R.id.checkout_gfh_message_text)}

    /**
     * The gfh message shows only when isGuaranteedDeliveryEnabled is true and the shipment's
     * gfhInfo.showInfo is true; otherwise it is hidden.
     */
    fun bind(shipment: Shipment, isGuaranteedDeliveryEnabled: Boolean) {
        this.shipment = shipment
        val shippingMethod = shipment.selectedShippingMethod
        if (shippingMethod != null) {
            val date = shippingMethod.eta.toDate(CHECKOUT_ETA_DATE_FORMAT)
            // The same ETA is formatted with a second pattern for the content description, so
            // screen readers hear a different date form than the visible text shows.
            val accessibilityDate = shippingMethod.eta.toDate(CHECKOUT_ETA_DATE_FORMAT_ACCESSIBILITY)
            val methName = formatHtmlString(itemView.context.getString(
                R.string.text_get_it_by_with_promotional_name,
                shippingMethod.promotionalName,
                date
            ))

            // This text skips formatHtmlString, so the content description keeps the plain string
            // resource output rather than styled text.
            val methNameAccessibility = itemView.context.getString(
                R.string.text_get_it_by_with_promotional_name,
                shippingMethod.promotionalName,
                accessibilityDate
            )

            shippingMethodView?.text = methName
            shippingMethodView?.contentDescription = methNameAccessibility
            shippingMethodView?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.grey_900
                )
            )
            shippingMethodEditButton?.isVisible = true
            // Both branches set the message visibility explicitly, because a recycled holder would
            // otherwise keep the previous row's state.
            if (isGuaranteedDeliveryEnabled && shipment.gfhInfo?.showInfo == true) {
                gfhMessageTextView?.isVisible = true
                gfhMessageTextView?.text = formatHtmlString((shipment.gfhInfo?.message).orEmpty())
                // A messageTreatment of exactly "Info" picks the gift icon; any other value, null
                // included, picks the alert icon; the drawable goes on the left side.
                gfhMessageTextView?.setCompoundDrawablesWithIntrinsicBounds((if (shipment.gfhInfo?.messageTreatment == "Info")
                    R.drawable.ic_gift_fill_small
                else
                    R.drawable.ic_alert_small),0,0,0)
            } else {
                gfhMessageTextView?.isVisible = false
            }

        } else {
            // With no selected method, the row shows a prompt. The edit button turns invisible but
            // keeps its space, and the horizontal padding is cleared while the top and bottom
            // padding stay.
            gfhMessageTextView?.isVisible = false
            shippingMethodView?.setText(R.string.select_a_shipping_method_text)
            shippingMethodEditButton?.isInvisible = true
            shippingMethodLayout?.isVisible = true
            shippingMethodView?.setPadding(0,  shippingMethodView?.paddingTop ?: 0, 0, shippingMethodView?.paddingBottom ?: 0)
        }
        // This overrides the edit button state set above. With 0 or 3 methods, the row and button
        // are tappable; with exactly 1 method, the button turns invisible and both click listeners
        // are cleared.
        if (shipment.shippingMethods.size == 0 || shipment.shippingMethods.size > 1) {
            shippingMethodEditButton?.isVisible = true
            itemView.setOnClickListener(this)
            shippingMethodEditButton?.setOnClickListener(this)
        } else {
            shippingMethodEditButton?.isInvisible = true
            itemView.setOnClickListener(null)
            shippingMethodEditButton?.setOnClickListener(null)
        }



    }

    /**
     * The whole row and the edit button share this handler.
     */
    override fun onClick(v: View) {
        shipment?.let { listener.onEditShippingMethodClick(it) }
    }
}
