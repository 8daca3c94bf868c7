/*
 * Shows the Masterpass row with a fixed logo and a visible radio button. The edit, delete,
 * preferred and secondary views are hidden. The name comes from the bound method's toString. The
 * method is not stored: a tap anywhere on the row calls onMasterpassSelected with no argument, so
 * the click works even before bind.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lanvolix.ruelala.data.model.member.MasterpassPaymentMethod
import com.dortavan.common.R

class MasterPassPaymentMethodViewHolder(
    itemView: View,
    private val listener: OnPaymentMethodSelectListener,
) : BasePaymentMethodViewHolder(itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * The radio button's checked state is never set here, so a recycled holder keeps whatever
     * state it had before.
     */
    fun bind(paymentMethod: MasterpassPaymentMethod) {
        this.paymentLogoImageView?.visibility = View.GONE
        this.editImageView?.visibility = View.GONE
        this.deleteImageView?.visibility = View.GONE
        this.selectRadioButton?.visibility = View.VISIBLE
        this.preferredTextView?.visibility = View.GONE
        this.paymentTypeImageImageView?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.masterpass2x))
        this.nameTextView?.visibility = View.VISIBLE
        this.nameTextView?.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.black_100, null))
        this.nameTextView?.text = paymentMethod.toString()
        this.secondaryNameTextView?.visibility = View.GONE
    }


    override fun onClick(v: View?) {
        listener.onMasterpassSelected()
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnPaymentMethodSelectListener): MasterPassPaymentMethodViewHolder {
            val itemView = inflateView(parent)
            return MasterPassPaymentMethodViewHolder(itemView, listener)
        }
    }
}
