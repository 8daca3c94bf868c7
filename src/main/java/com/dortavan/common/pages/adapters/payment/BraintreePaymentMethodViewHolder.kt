/*
 * Binds one Braintree payment method, a card or a PayPal account, into the shared payment row
 * layout from BasePaymentMethodViewHolder. bind hides the edit, delete, setup and logo views,
 * shows the radio button, and fills the name, secondary line, icon and checked state. It stores
 * the bound method, and a tap anywhere on the row passes that method to onPaymentMethodSelected.
 * Each bind sets every field it touches, so a recycled holder shows no values from an earlier row.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.View
import android.view.ViewGroup
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.dortavan.common.R
import com.dortavan.common.util.GooglePaySupport

class BraintreePaymentMethodViewHolder(
    itemView: View, private val listener: OnPaymentMethodSelectListener
) : BasePaymentMethodViewHolder(itemView), View.OnClickListener {

    /**
     * Set by bind and read by onClick; it stays null until the first bind, so a tap before then
     * sends nothing to the listener.
     */
    private var paymentMethod: BraintreePaymentMethod? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(selectedPaymentMethod: PaymentMethod?, paymentMethod: BraintreePaymentMethod) {
        this.paymentMethod = paymentMethod
        val cardType = paymentMethod.getCardType()

        paymentLogoImageView?.visibility = View.GONE
        editImageView?.visibility = View.GONE
        deleteImageView?.visibility = View.GONE
        setupTextView?.visibility = View.GONE
        selectRadioButton?.visibility = View.VISIBLE

        // The primary label shows only when this method is preferred and Google Pay is not the
        // preferred method, so at most one source is marked primary.
        val googlePayPreferredPaymentMethod = GooglePaySupport.isGooglePayPreferredPaymentMethod()
        if (paymentMethod.isPreferred && !googlePayPreferredPaymentMethod) {
            preferredTextView?.visibility = View.VISIBLE
            preferredTextView?.setText(R.string.payment_primary)
        } else {
            preferredTextView?.visibility = View.GONE
        }

        // A method with last four digits shows its card type name; one without them shows the
        // PayPal label if its type is PayPal, and otherwise the name is cleared.
        if (!paymentMethod.cardLast4.isNullOrEmpty()) {
            nameTextView?.text = paymentMethod.getCardType().getName(itemView.context)
        } else if (cardType == CreditCard.CreditCardType.PAYPAL) {
            nameTextView?.setText(R.string.paypal)
        } else {
            nameTextView?.text = null
        }

        // PayPal rows show the account email, and every other type shows cardLast4 inside the
        // masked_card_number format.
        if (paymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
            secondaryNameTextView?.text = paymentMethod.accountEmail
        } else {
            secondaryNameTextView?.text =
                itemView.context.getString(R.string.masked_card_number, paymentMethod.cardLast4)
        }

        // Visibility is reset in both branches because holders are reused, and a row without a
        // card type must not keep an earlier row's icon.
        if (cardType == null) {
            paymentTypeImageImageView?.visibility = View.GONE
        } else {
            paymentTypeImageImageView?.setImageResource(cardType.iconResouceId)
            paymentTypeImageImageView?.visibility = View.VISIBLE
        }

        // Only a selected Braintree method with the same id counts as checked
        selectRadioButton?.isChecked = selectedPaymentMethod != null &&
            paymentMethod.id == (selectedPaymentMethod as? BraintreePaymentMethod)?.id
    }

    override fun onClick(v: View?) {
        this.paymentMethod?.let { listener.onPaymentMethodSelected(it) }
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnPaymentMethodSelectListener): BraintreePaymentMethodViewHolder {
            val itemView = inflateView(parent)
            return BraintreePaymentMethodViewHolder(itemView, listener)
        }
    }
}
