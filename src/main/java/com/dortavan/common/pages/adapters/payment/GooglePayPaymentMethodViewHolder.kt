/*
 * Shows the Google Pay row. Readiness is read from the application's payment state when the holder
 * is built. When Google Pay is ready, the row shows a radio button; otherwise it shows a setup
 * prompt. The row counts as set up, checked and editable, only when the currently selected method
 * is a GooglePayPaymentMethod. A tap on the edit icon asks the listener to reload Google Pay data,
 * and a tap on the row selects Google Pay only when it is ready.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication

class GooglePayPaymentMethodViewHolder(
    itemView: View,
    private val listener: OnPaymentMethodSelectListener,
) : BasePaymentMethodViewHolder(itemView), View.OnClickListener {

    /**
     * This value is read once per holder, so a change in readiness reaches only rows whose holders
     * are created later.
     */
    private val isGooglePayEnabled =
        BaseApplication.instance.paymentState.isGooglePayEnabledAndReady

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(
        selectedPaymentMethod: PaymentMethod?,
        paymentMethod: PaymentMethod
    ) {
        val isAlreadySetup = selectedPaymentMethod is GooglePayPaymentMethod
        paymentLogoImageView?.visibility = View.GONE
        deleteImageView?.visibility = View.GONE
        editImageView?.visibility = if (isAlreadySetup) View.VISIBLE else View.GONE
        // INVISIBLE keeps the radio button's space in the layout, while the setup text takes its
        // place visually.
        selectRadioButton?.visibility = if (isGooglePayEnabled) View.VISIBLE else View.INVISIBLE
        setupTextView?.visibility = if (isGooglePayEnabled) View.GONE else View.VISIBLE

        // The edit icon shares this click handler, and onClick tells it apart by its view id.
        if (isGooglePayEnabled && isAlreadySetup) {
            editImageView?.setOnClickListener(this)
        }

        nameTextView?.text = paymentMethod.paymentDescription
        nameTextView?.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.black_100, null))
        paymentTypeImageImageView?.setImageDrawable(ContextCompat.getDrawable(itemView.context,
            R.drawable.paymark_checkout_googlepay))
        secondaryNameTextView?.visibility = View.GONE
        selectRadioButton?.isChecked = isAlreadySetup
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.payment_list_row_edit) {
            listener.loadGooglePayPaymentData()
        } else if (isGooglePayEnabled) {
            listener.onGooglePaySelected()
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnPaymentMethodSelectListener): GooglePayPaymentMethodViewHolder {
            val itemView = inflateView(parent)
            return GooglePayPaymentMethodViewHolder(itemView, listener)
        }
    }
}
