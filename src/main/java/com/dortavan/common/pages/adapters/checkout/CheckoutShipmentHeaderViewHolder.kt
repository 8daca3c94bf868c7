/*
 * Inflates and fills the header row that labels one shipment among several on the checkout page.
 */
package com.dortavan.common.pages.adapters.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortavan.common.R

class CheckoutShipmentHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    companion object {
        fun create(parent: ViewGroup) : CheckoutShipmentHeaderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_checkout_shipment_header, parent, false)
            return CheckoutShipmentHeaderViewHolder(view)
        }
    }

    /**
     * position is the zero-based shipment index, shown one-based. For example, index 0 of 3
     * shipments formats shipment_title with 1 and 3. A null index, or a root view that is not a
     * TextView, leaves the text unchanged.
     */
    fun bind(position: Int?, totalShipment : Int) {
        position?.let { index ->
            (itemView as? TextView)?.text = itemView.context.getString(R.string.shipment_title, index + 1, totalShipment)
        }
    }
}
