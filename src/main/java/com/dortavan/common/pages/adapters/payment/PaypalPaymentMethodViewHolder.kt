/*
 * Renders a PayPal row in the payment method list and reports taps on it. bind stores the
 * Braintree method and derives a set-up flag from whether its account email is non-empty. That
 * flag drives the radio button, the setup prompt and the email line. onClick passes the stored
 * method and the same flag to the listener, so a tap reports nothing until bind has run.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.View
import android.view.ViewGroup

import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.dortavan.common.R
import com.dortavan.common.util.GooglePaySupport

class PaypalPaymentMethodViewHolder(itemView: View,
                                    private val listener: OnPaymentMethodSelectListener)
    : BasePaymentMethodViewHolder(itemView),
        View.OnClickListener {
    companion object {
        fun create(parent: ViewGroup, listener: OnPaymentMethodSelectListener): PaypalPaymentMethodViewHolder {
            val view = inflateView(parent)
            return PaypalPaymentMethodViewHolder(view, listener)
        }
    }

    private var paymentMethod: BraintreePaymentMethod? = null
    /**
     * Set by bind and read by onClick, so a tap reports the set-up state from the most recent
     * bind.
     */
    private var isPaypalSetup: Boolean = false

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(selectedPaymentMethod: PaymentMethod?, paymentMethod: BraintreePaymentMethod) {
        this.paymentMethod = paymentMethod
        // Selection is matched by card type alone, so any selected method whose type is PAYPAL
        // checks this row.
        val isSelected = selectedPaymentMethod?.cardType == CreditCard.CreditCardType.PAYPAL
        isPaypalSetup = !paymentMethod.accountEmail.isNullOrEmpty()

        paymentLogoImageView?.visibility = View.GONE
        editImageView?.visibility = View.GONE
        deleteImageView?.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the radio button's space in the layout when PayPal is
        // not set up, while the setup prompt takes its turn to show.
        selectRadioButton?.visibility = if (isPaypalSetup) View.VISIBLE else View.INVISIBLE
        setupTextView?.visibility = if (isPaypalSetup) View.GONE else View.VISIBLE

        // The primary label appears only when this method is preferred and Google Pay is not
        // reported as the preferred method; otherwise it is hidden.
        if (paymentMethod.isPreferred && !GooglePaySupport.isGooglePayPreferredPaymentMethod()) {
            preferredTextView?.visibility = View.VISIBLE
            preferredTextView?.setText(R.string.payment_primary)
        } else {
            preferredTextView?.visibility = View.GONE
        }

        nameTextView?.setText(R.string.paypal)
        if (isPaypalSetup) {
            secondaryNameTextView?.visibility = View.VISIBLE
            secondaryNameTextView?.text = paymentMethod.accountEmail
        } else {
            secondaryNameTextView?.visibility = View.GONE
        }
        paymentTypeImageImageView?.setImageResource(paymentMethod.getCardType().iconResouceId)
        paymentTypeImageImageView?.visibility = View.VISIBLE
        selectRadioButton?.isChecked = isSelected
    }

    override fun onClick(view: View?) {
        // paymentMethod stays null until bind has run, so taps before then are ignored.
        paymentMethod?.let {
            listener.onPaypalSelected(it, isPaypalSetup)
        }
    }
}
