package com.dortavan.common.pages.adapters.checkout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the shipping address view for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingAddressView: View
    get() = ShippingAddressViewLookup(itemView)()

/**
 * Each read of the property builds a new lookup and searches the item view again; nothing is
 * cached.
 */
private class ShippingAddressViewLookup(private val itemView: View) : () -> View {
    override fun invoke(): View {
        return itemView.findViewById(R.id.view_checkout_shipping_address)
    }
}
