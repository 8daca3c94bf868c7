package com.dortavan.common.pages.adapters.checkout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the shipping amount line view for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingAmountLineView: View
    get() = ShippingAmountLineViewLookup(itemView)()

/**
 * The id must exist in this holder's layout, and every property read repeats the view-tree search.
 */
private class ShippingAmountLineViewLookup(private val itemView: View) : () -> View {
    override fun invoke(): View {
        return itemView.findViewById(R.id.shipping_amount_view)
    }
}
