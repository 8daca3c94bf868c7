package com.dortavan.common.pages.adapters.checkout

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the shipping label text view for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingLabelTextView: TextView
    get() = ShippingLabelTextViewLookup(itemView)()

/**
 * Searches this holder's item view on each read, so repeated use within one bind repeats the
 * search.
 */
private class ShippingLabelTextViewLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.checkout_order_shipping_label)
    }
}
