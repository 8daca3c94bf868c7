package com.dortavan.common.pages.adapters.checkout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the international shipping country view for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingCountryLineView: View
    get() = ShippingCountryLineViewLookup(itemView)()

/**
 * A fresh search runs on every access, so keep the result in a local when using it repeatedly.
 */
private class ShippingCountryLineViewLookup(private val itemView: View) : () -> View {
    override fun invoke(): View {
        return itemView.findViewById(R.id.international_shipping_country)
    }
}
