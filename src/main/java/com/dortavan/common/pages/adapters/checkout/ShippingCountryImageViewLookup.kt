package com.dortavan.common.pages.adapters.checkout

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

/**
 * Extension property that looks up the international shipping country image for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingCountryImageView: ImageView
    get() = ShippingCountryImageViewLookup(itemView)()

/**
 * Searches only this holder's item view, so the layout bound to the holder must contain this image
 * id.
 */
private class ShippingCountryImageViewLookup(private val itemView: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.checkout_shipping_destination_image)
    }
}
