/*
 * RecyclerView row holder for the guaranteed-delivery banner layout, built only through its
 * companion create method.
 */
package com.dortavan.common.pages.boutiques

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

class GuaranteedDeliveryBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    companion object {
        /**
         * Passing false to inflate lets the RecyclerView attach the row itself.
         */
        fun create(parent: ViewGroup): GuaranteedDeliveryBannerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_view_gd_banner, parent, false)
            return GuaranteedDeliveryBannerViewHolder(view)
        }
    }

    override fun onClick(v: View) {

    }
}
