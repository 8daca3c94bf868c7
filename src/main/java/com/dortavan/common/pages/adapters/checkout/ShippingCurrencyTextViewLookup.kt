package com.dortavan.common.pages.adapters.checkout

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the international shipping currency text for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingCurrencyTextView: TextView
    get() = ShippingCurrencyTextViewLookup(itemView)()

/**
 * The view with this id must be a TextView, because the generic lookup takes the declared return
 * type.
 */
private class ShippingCurrencyTextViewLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.checkout_currency_text)
    }
}
