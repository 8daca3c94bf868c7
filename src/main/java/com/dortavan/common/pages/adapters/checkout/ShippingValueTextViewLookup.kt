package com.dortavan.common.pages.adapters.checkout

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the shipping value text view for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingValueTextView: TextView
    get() = ShippingValueTextViewLookup(itemView)()

/**
 * The id must belong to this holder's layout and resolve to a TextView; nothing is cached between
 * reads.
 */
private class ShippingValueTextViewLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.checkout_order_shipping_value)
    }
}
