/*
 * Shows the single add-a-new-card row. It uses its own layout and views instead of the shared
 * payment row, and it holds no state. bind shows the icon and label, and a tap anywhere on the row
 * calls addNewPaymentMethod.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavan.common.R

class EmptyPaymentMethodViewHolder(
    itemView: View, val listener: OnPaymentMethodSelectListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Looked up lazily on first access; the values stay nullable, so a layout without these ids
     * makes bind do nothing.
     */
    private val paymentLogoImageView: ImageView? by lazy { itemView.findViewById(R.id.icon) }
    private val nameTextView: TextView? by lazy { itemView.findViewById(R.id.label) }

    init {
        itemView.setOnClickListener(this)
    }

    fun bind() {
        paymentLogoImageView?.visibility = View.VISIBLE
        nameTextView?.visibility = View.VISIBLE
        nameTextView?.setText(R.string.label_add_new_card)
    }

    override fun onClick(v: View?) {
        listener.addNewPaymentMethod()
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnPaymentMethodSelectListener): EmptyPaymentMethodViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_view_add_new_item, parent, false)
            return EmptyPaymentMethodViewHolder(itemView, listener)
        }
    }
}
