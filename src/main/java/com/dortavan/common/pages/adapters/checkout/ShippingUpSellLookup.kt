package com.dortavan.common.pages.adapters.checkout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R
import com.dortavan.common.widget.BubbleCheckBoxWithDetail

/**
 * Extension property that looks up the shipping upsell module for the checkout details.
 */
internal val RecyclerView.ViewHolder.shippingUpSell: BubbleCheckBoxWithDetail
    get() = ShippingUpSellLookup(itemView)()

private class ShippingUpSellLookup(private val itemView: View) : () -> BubbleCheckBoxWithDetail {
    override fun invoke(): BubbleCheckBoxWithDetail {
        // The explicit cast throws if the id is absent or the view is not a
        // BubbleCheckBoxWithDetail.
        return itemView.findViewById(R.id.shipping_upsell_module) as BubbleCheckBoxWithDetail
    }
}
