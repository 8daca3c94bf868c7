/*
 * Renders one shipment item as a row in a checkout RecyclerView and reports clicks on it. `create`
 * inflates the row layout, and `init` registers this holder as the click listener for the quantity
 * label, the remove button and the whole row. `bind` stores the item and fills the name, quantity,
 * image, size and color, prices, savings and boutique end date. `onClick` then passes that stored
 * item to the listener, choosing the callback by which view was clicked.
 */
package com.dortavan.common.pages.adapters.checkout

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.lornelio.ruelala.core.util.TimeUtil
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.dortavan.common.R
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.widget.CheckoutBoutiqueCloseView
import java.util.concurrent.TimeUnit

class CheckoutCartItemViewHolder(itemView: View, private val listener: OnShipmentInteractionListener) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    companion object {
        fun create(parent: ViewGroup, listener: OnShipmentInteractionListener): CheckoutCartItemViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkout_shipping_item, parent, false)
            return CheckoutCartItemViewHolder(v, listener)
        }
    }

    /**
     * Each view is looked up once, on first access. A missing id yields null, and every use goes
     * through safe calls, so a layout without that view just skips its part.
     */
    private val itemImageView: ImageView? by lazy { this.itemView.findViewById<ImageView>(R.id.checkout_item_list_row_image_view) }
    private val itemNameTextView: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_row_name) }
    private val itemRowSubtotalTextView: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_row_subtotal) }
    private val itemRowSubTotalMsrpTextView: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_row_subtotal_msrp) }
    private val itemRowSavingsTextView: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_savings) }
    private val itemSizeTextView: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_row_size) }
    private val itemColorTextView: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_row_color) }
    private val itemRemoveButton: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_list_row_remove_button) }
    private val itemQuantity: TextView? by lazy { this.itemView.findViewById<TextView>(R.id.checkout_item_count) }
    private val itemBoutiqueCloseView: CheckoutBoutiqueCloseView? by lazy {
        this.itemView.findViewById<CheckoutBoutiqueCloseView>(
            R.id.checkout_item_boutique_close_view
        )
    }

    /**
     * Set only by `bind`. Until a row is bound, `onClick` finds null and ignores the click.
     */
    private var shipmentItem: ShipmentItem? = null

    init {
        // Reading these two properties here forces their lazy lookups to run during construction.
        itemQuantity?.setOnClickListener(this)
        itemRemoveButton?.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    fun bind(item: ShipmentItem, isShippingInternational: Boolean, isForceProductExpiry: Boolean, endDate: Long?) {
        this.shipmentItem = item
        this.itemNameTextView?.text = item.name
        // The count goes through a string template because `setText` with an Int would treat the
        // number as a string resource id.
        this.itemQuantity?.text = "${item.quantity}"
        this.itemImageView?.let {
            val urls = item.imageUrls
            val url = urls?.checkoutMobileHighRes
            // Without a URL the drawable is cleared, so a recycled row does not keep showing the
            // previous item's image.
            if (url != null) {
                it.loadImage(url.convertToImageUrl(), R.drawable.loader_product_list)
            } else {
                it.setImageDrawable(null)
            }
        }
        setSizeAndColor(item)
        setSubtotal(item, isShippingInternational)
        setSubTotalMsrp(item)
        setSavings(item)
        setEndDate(endDate, isForceProductExpiry)
    }

    override fun onClick(v: View?) {
        shipmentItem?.let { item ->
            when (v?.id) {
                R.id.checkout_item_count -> listener.onShipmentItemQuantityChangeClick(item)
                R.id.checkout_item_list_row_remove_button -> listener.onShipmentItemRemoveClick(item)
                else -> listener.onCartItemClick(item)
            }
        }
    }

    private fun setSubtotal(item: ShipmentItem, isShippingInternational: Boolean) {
        itemRowSubtotalTextView?.let {
            // For international shipping the unit original price is converted to the user's
            // currency and multiplied by quantity, so a price of 20 with quantity 3 shows 60.
            // Otherwise the precomputed original total is used. A null anywhere leaves the text
            // null.
            val primaryText: String? = if (isShippingInternational) {
                val userCurrency = item.originalPrice?.toUserCurrency()
                val finalCurrency = userCurrency?.times(item.quantity)
                finalCurrency?.localizedString()
            } else {
                item.originalTotal?.convertedString()
            }
            it.text = primaryText
        }
    }

    private fun setSubTotalMsrp(item: ShipmentItem) {
        // The MSRP shows only when a value exists and the item allows it. Otherwise it is hidden.
        if (item.subtotalMsrp != null && item.showMsrp) {
            itemRowSubTotalMsrpTextView?.visibility = View.VISIBLE
            itemRowSubTotalMsrpTextView?.text = item.subtotalMsrp?.convertedString()
            itemRowSubTotalMsrpTextView?.apply {
                // The strike-through flag is OR-ed into the existing flags, so other paint flags
                // stay set and repeated binds are harmless.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            itemRowSubTotalMsrpTextView?.visibility = View.GONE

        }
    }

    private fun setSavings(item: ShipmentItem) {
        // The savings amount is formatted into the `text_savings` string resource, and the line is
        // hidden when the amount or its flag is missing.
        if (item.subtotalMsrpSaving != null && item.showSavingAmount) {
            itemRowSavingsTextView?.visibility = View.VISIBLE
            itemRowSavingsTextView?.apply {
                text = itemView.context.getString(
                    R.string.text_savings,
                    item.subtotalMsrpSaving?.convertedString()
                )
            }
        } else {
            itemRowSavingsTextView?.visibility = View.GONE
        }
    }

    private fun setSizeAndColor(item: ShipmentItem) {
        var hasSize = false
        var hasColor = false
        var colorString: String? = null
        var sizeString: String? = null

        // Each attribute becomes "name : displayValue". If several size or color attributes exist,
        // the last one wins, and attributes that are neither are ignored.
        if (item.attributes.isNotEmpty()) {
            for (attribute in item.attributes) {
                val value = "${attribute.name} : ${attribute.displayValue}"
                when {
                    attribute.isSizeAttribute() -> {
                        sizeString = value
                        hasSize = true
                    }
                    attribute.isColorAttribute() -> {
                        colorString = value
                        hasColor = true
                    }
                }
            }
        }

        itemSizeTextView?.visibility = if (hasSize) View.VISIBLE else View.GONE
        itemColorTextView?.visibility = if (hasColor) View.VISIBLE else View.GONE

        // Text is written only when present. A hidden view keeps its old text, but it is not
        // visible.
        if (hasSize) {
            itemSizeTextView?.text = sizeString
        }

        if (hasColor) {
            itemColorTextView?.text = colorString
        }
    }

    private fun setEndDate(endDateSeconds: Long?, isForceProductExpiry: Boolean) {
        // Forced expiry ignores the given end date and uses now plus 3600 seconds, so a current
        // time of 1000 gives 4600.
        if (isForceProductExpiry) {
            // Forced expiry: close the boutique one hour from now
            val endDate = TimeUtil.getCurrentTimeSeconds() + TimeUnit.HOURS.toSeconds(1)
            itemBoutiqueCloseView?.endDate = endDate
        } else {
            // A null end date is passed on as 0.
            itemBoutiqueCloseView?.endDate = endDateSeconds ?: 0L
        }
    }
}
