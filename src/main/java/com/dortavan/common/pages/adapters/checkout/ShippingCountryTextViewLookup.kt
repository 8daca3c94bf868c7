package com.dortavan.common.pages.adapters.checkout

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the international shipping country text for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingCountryTextView: TextView
    get() = ShippingCountryTextViewLookup(itemView)()

/**
 * The generic lookup takes the declared return type, so the view with this id must be a TextView.
 */
private class ShippingCountryTextViewLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.checkout_shipping_destination_text)
    }
}
