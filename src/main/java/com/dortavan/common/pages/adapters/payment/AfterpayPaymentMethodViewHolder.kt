/*
 * Binds one Afterpay row in the payment method list and reports taps to an
 * OnPaymentMethodSelectListener. create inflates the shared row layout from
 * BasePaymentMethodViewHolder. bind hides the card-only controls, fills in the name, the offer's
 * Afterpay message and the checked state, and keeps the method for onClick. A tap is forwarded
 * only after bind has stored a method and while the radio button is enabled.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.dortavan.common.R

class AfterpayPaymentMethodViewHolder(itemView: View, private val listener: OnPaymentMethodSelectListener) : BasePaymentMethodViewHolder(itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    var paymentMethod: AfterpayPaymentMethod? = null

    fun bind(currentPaymentMethod: PaymentMethod?, paymentMethod: AfterpayPaymentMethod, offer: Offer?) {
        this.paymentMethod = paymentMethod

        // The row counts as chosen whenever the current method's card type is AFTERPAY, whatever
        // its other fields hold. A null current method leaves it unchecked.
        val selected = currentPaymentMethod != null && currentPaymentMethod.cardType === CreditCard.CreditCardType.AFTERPAY

        paymentLogoImageView?.visibility = View.GONE
        editImageView?.visibility = View.GONE
        deleteImageView?.visibility = View.GONE
        setupTextView?.visibility = View.GONE
        selectRadioButton?.visibility = View.VISIBLE

        nameTextView?.setText(R.string.afterpay)

        // Only this branch assigns the radio button's enabled state, so without an Afterpay offer
        // the message is hidden and the enabled state stays as it was before.
        offer?.afterpay?.let {
            secondaryNameTextView?.visibility = View.VISIBLE
            secondaryNameTextView?.setText(it.message)

            selectRadioButton?.isEnabled = it.available
            secondaryNameTextView?.setTextColor(ContextCompat.getColor(itemView.context,
                    if (it.available) R.color.textPrimary else R.color.textSecondary))
        } ?: run {
            secondaryNameTextView?.visibility = View.GONE
        }

        paymentTypeImageImageView?.setImageResource(paymentMethod.cardType.iconResouceId)
        paymentTypeImageImageView?.visibility = View.VISIBLE
        selectRadioButton?.isChecked = selected
    }

    override fun onClick(v: View?) {
        paymentMethod?.let {
            // The enabled flag follows offer.afterpay.available, so an unavailable offer makes the
            // row ignore taps.
            if (selectRadioButton?.isEnabled == true)
                listener.onAfterpaySelected(it)
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnPaymentMethodSelectListener): AfterpayPaymentMethodViewHolder {
            val view = BasePaymentMethodViewHolder.inflateView(parent)

            return AfterpayPaymentMethodViewHolder(view, listener)
        }
    }
}
