/*
 * Builds ListView rows for saved payment methods, choosing how to bind each row from the item's
 * runtime type. getView inflates or reuses a row, then sends PayPal accounts, other Braintree
 * cards and Google Pay to their own binder. Each binder sets which edit, delete and preferred
 * controls are visible and wires their clicks to the PaymentMethodsListener. The look of the
 * preferred label is left to subclasses through the two abstract methods. When Google Pay is the
 * preferred method, a Braintree method is never shown as preferred, even if its own flag says so.
 */
package com.dortavan.common.pages.adapters.payment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod
import com.dortavan.common.R
import com.dortavan.common.base.PaymentMethodsListener
import com.dortavan.common.util.GooglePaySupport

abstract class BaseViewPaymentsListAdapter constructor(val activity: Context,
                                               val layoutId: Int,
                                               val objects: List<PaymentMethod>,
                                               val listener: PaymentMethodsListener)
        : ArrayAdapter<PaymentMethod>(activity, layoutId, objects) {

    /**
     * Google Pay rows can't be edited or deleted; the preferred label is always shown, and it is
     * wired to the listener only when Google Pay is not already preferred.
     */
    private fun updateGooglePayView(view: View?, paymentMethod: GooglePayPaymentMethod) {
        // A recycled row may still carry a whole-row click listener from a PayPal row, so it is
        // cleared first.
        view?.setOnClickListener(null)

        val isPreferred = GooglePaySupport.isGooglePayPreferredPaymentMethod()

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        view?.findViewById<View>(R.id.payment_list_row_delete)?.visibility = View.INVISIBLE

        view?.findViewById<View>(R.id.payment_list_row_edit)?.visibility = View.INVISIBLE

        // getView always passes a non-null row, so this cast succeeds.
        val preferredTextView : TextView = view?.findViewById(R.id.payment_list_row_preferred_text) as TextView
        if (isPreferred) {
            makeTextViewPreferred(preferredTextView)
        } else {
            // It is not preferred.
            makeTextViewNotPreferred(preferredTextView)

            preferredTextView.setOnClickListener { listener.onPreferredPaymentClicked(paymentMethod) }
        }
        preferredTextView.visibility = View.VISIBLE // always shown

        // Descriptive text
        val labelView : TextView = view.findViewById(R.id.label)
        labelView.text = paymentMethod.paymentDescription

        // Logo
        val imageView : ImageView = view.findViewById(R.id.payment_list_row_image)
        imageView.setImageDrawable(ContextCompat.getDrawable(context,
                R.drawable.paymark_checkout_googlepay))

        // Google Pay has no secondary line, so it is removed from the layout.
        view.findViewById<TextView>(R.id.payment_list_row_text2).visibility = View.GONE
    }

    /**
     * Whether an account email exists decides the layout. Without an email, the whole row calls
     * onPaymentClicked, edit and delete are hidden, and the preferred label is hidden unless the
     * method is preferred. With an email, edit, delete and the email line are all shown.
     */
    private fun updatePaypalPaymentMethod(view: View?, paymentMethod: BraintreePaymentMethod) {
        // TextUtils.isEmpty treats null and "" the same, so both count as having no email.
        val hasEmail = !TextUtils.isEmpty(paymentMethod.accountEmail)
        if (!hasEmail) {
            view?.setOnClickListener { listener.onPaymentClicked(paymentMethod) }
        }
        view?.findViewById<View>(R.id.payment_list_row_edit)?.visibility = if (hasEmail) View.VISIBLE else View.INVISIBLE

        view?.findViewById<View>(R.id.payment_list_row_edit)?.setOnClickListener { listener.onEditPaymentClicked(paymentMethod) }

        view?.findViewById<View>(R.id.payment_list_row_delete)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.payment_list_row_delete)?.visibility = if (hasEmail) View.VISIBLE else View.INVISIBLE
        view?.findViewById<View>(R.id.payment_list_row_delete)?.setOnClickListener { listener.onDeletePaymentClicked(paymentMethod) }

        val preferredTextView : TextView = view?.findViewById(R.id.payment_list_row_preferred_text) as TextView

        // Google Pay preference takes priority. For example, isPreferred true while Google Pay is
        // preferred gives false here, so the row falls into one of the not-preferred branches.
        val isPreferred = paymentMethod.isPreferred && !GooglePaySupport.isGooglePayPreferredPaymentMethod()
        if (isPreferred) {
            makeTextViewPreferred(preferredTextView)
        } else if (paymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL && !hasEmail) {
            preferredTextView.visibility = View.INVISIBLE
        } else {
            preferredTextView.visibility = View.VISIBLE
            makeTextViewNotPreferred(preferredTextView)

            preferredTextView.setOnClickListener { listener.onPreferredPaymentClicked(paymentMethod) }
        }

        // Descriptive text
        view.findViewById<TextView>(R.id.label).text = context.getString(R.string.paypal)
        val text: TextView = view.findViewById(R.id.payment_list_row_text2)

        if (hasEmail) {
            text.visibility = View.VISIBLE
            text.text = paymentMethod.accountEmail
        } else {
            text.visibility = View.GONE
        }
        // LOGO
        val imageView: ImageView = view.findViewById<ImageView>(R.id.payment_list_row_image)
        // The card type matched PAYPAL in getView, so it is non-null here.
        imageView.setImageResource(paymentMethod.getCardType()!!.iconResouceId)
        imageView.visibility = View.VISIBLE
    }

    /**
     * Binds a Braintree card. Edit and delete are always shown, the row itself is not clickable,
     * and the card type supplies the label and the icon.
     */
    private fun updateBraintreePaymentMethod(view: View?, paymentMethod: BraintreePaymentMethod) {
        view?.setOnClickListener(null)

        view?.findViewById<View>(R.id.payment_list_row_edit)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.payment_list_row_edit)?.setOnClickListener { listener.onEditPaymentClicked(paymentMethod) }

        view?.findViewById<View>(R.id.payment_list_row_delete)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.payment_list_row_delete)?.setOnClickListener { listener.onDeletePaymentClicked(paymentMethod) }

        val preferredTextView : TextView = view?.findViewById(R.id.payment_list_row_preferred_text) as TextView

        val isPreferred = paymentMethod.isPreferred && !GooglePaySupport.isGooglePayPreferredPaymentMethod()

        if (isPreferred) {
            makeTextViewPreferred(preferredTextView)
        } else {
            preferredTextView.visibility = View.VISIBLE
            makeTextViewNotPreferred(preferredTextView)

            preferredTextView.setOnClickListener { listener.onPreferredPaymentClicked(paymentMethod) }
        }

        // Descriptive text
        val labelView : TextView = view.findViewById(R.id.label)
        // The card type name is written only when the last four digits exist; otherwise the label
        // text is left unchanged.
        if (!TextUtils.isEmpty(paymentMethod.cardLast4)) {
            labelView.text = paymentMethod.getCardType().getName(context)
        }

        val text2View : TextView = view.findViewById(R.id.payment_list_row_text2)
        // The last four digits are inserted into the masked-number string resource to form the
        // secondary line.
        val maskedCardNumber : String = String.format(context.getString(R.string.masked_card_number), paymentMethod.cardLast4)
        text2View.text = maskedCardNumber

        val imageView : ImageView = view.findViewById<ImageView>(R.id.payment_list_row_image)

        // With no card type the icon is removed from the layout instead of showing a blank image.
        if (paymentMethod.getCardType() == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.setImageResource(paymentMethod.getCardType().iconResouceId)
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Subclass hook for styling the label as not preferred; callers wire the click that makes the
     * method preferred.
     */
    abstract fun makeTextViewNotPreferred(textView: TextView)

    /**
     * Subclass hook for styling the preferred label; callers set no click listener in this case.
     */
    abstract fun makeTextViewPreferred(textView: TextView)

    /**
     * Reuses convertView when the ListView supplies one and inflates the row layout only when it
     * is null. Items that are neither Braintree nor Google Pay, including null, are returned
     * without any binding.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view : View? = convertView

        val paymentMethod : PaymentMethod? = getItem(position)

        if (view == null) {
            val inflater : LayoutInflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.adapter_view_payment_method, parent, false)
        }

        if (paymentMethod is BraintreePaymentMethod) {
            if (paymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
                updatePaypalPaymentMethod(view, paymentMethod)
            } else {
                updateBraintreePaymentMethod(view, paymentMethod)
            }
        } else if (paymentMethod is GooglePayPaymentMethod) {
            updateGooglePayView(view, paymentMethod)
        }

        // view is non-null here because it was either supplied or just inflated.
        return view!!
    }
}
