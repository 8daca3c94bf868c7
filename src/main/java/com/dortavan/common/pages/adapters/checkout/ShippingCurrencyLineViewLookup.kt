package com.dortavan.common.pages.adapters.checkout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the international shipping currency view for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingCurrencyLineView: View
    get() = ShippingCurrencyLineViewLookup(itemView)()

/**
 * The lookup is scoped to itemView, and each property access constructs a new lookup and searches
 * again.
 */
private class ShippingCurrencyLineViewLookup(private val itemView: View) : () -> View {
    override fun invoke(): View {
        return itemView.findViewById(R.id.international_currency)
    }
}
