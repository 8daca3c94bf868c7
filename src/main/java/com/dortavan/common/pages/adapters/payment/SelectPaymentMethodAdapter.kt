/*
 * Feeds a RecyclerView with the member's payment methods plus one trailing row. getItemViewType
 * maps each position to a view type constant, and the position one past the last method is always
 * EMPTY. onCreateViewHolder turns that constant into the matching holder. onBindViewHolder
 * dispatches on the holder's class and casts the method to the type that holder expects. Assigning
 * a new list or a new selection triggers a full rebind.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.CreditCard
import com.lanvolix.ruelala.data.model.member.GooglePayPaymentMethod
import com.lanvolix.ruelala.data.model.member.MasterpassPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod

class SelectPaymentMethodAdapter(private val listener: OnPaymentMethodSelectListener,
                                 private val offer: Offer?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type constants shared by getItemViewType and onCreateViewHolder; DEFAULT has no branch
     * of its own there and falls through to the Braintree holder.
     */
    private var EMPTY = 0
    private val DEFAULT = 1
    private val PAYPAL = 2
    private val GOOGLE_PAY = 3
    private val MASTERPASS = 4
    private val AFTERPAY = 5

    /**
     * Only assigning a new list runs notifyDataSetChanged; adding to or removing from the current
     * list in place does not refresh the rows.
     */
    var paymentMethods: ArrayList<PaymentMethod> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedPaymentMethod: PaymentMethod? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One extra position holds the trailing empty row: with 3 methods, positions 0 to 2 are
     * methods and position 3 is the empty row.
     */
    override fun getItemCount() = paymentMethods.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GOOGLE_PAY -> GooglePayPaymentMethodViewHolder.create(parent, listener)
            MASTERPASS -> MasterPassPaymentMethodViewHolder.create(parent, listener)
            AFTERPAY -> AfterpayPaymentMethodViewHolder.create(parent, listener)
            PAYPAL -> PaypalPaymentMethodViewHolder.create(parent, listener)
            EMPTY -> EmptyPaymentMethodViewHolder.create(parent, listener)
            else -> BraintreePaymentMethodViewHolder.create(parent, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The trailing position is bound only if its holder really is an
        // EmptyPaymentMethodViewHolder.
        if (position == paymentMethods.size) {
            (holder as? EmptyPaymentMethodViewHolder)?.bind()
        } else {
            val paymentMethod = paymentMethods[position]

            // The casts rely on getItemViewType having chosen the holder from the same item's
            // class, so a Braintree or PayPal holder only ever receives a BraintreePaymentMethod.
            when (holder) {
                is BraintreePaymentMethodViewHolder -> {
                    holder.bind(selectedPaymentMethod, paymentMethod as BraintreePaymentMethod)
                }
                is PaypalPaymentMethodViewHolder -> {
                    holder.bind(selectedPaymentMethod, paymentMethod as BraintreePaymentMethod)
                }
                is GooglePayPaymentMethodViewHolder -> {
                    holder.bind(selectedPaymentMethod, paymentMethod)
                }
                is MasterPassPaymentMethodViewHolder -> {
                    holder.bind(paymentMethod as MasterpassPaymentMethod)
                }
                is EmptyPaymentMethodViewHolder -> {
                    holder.bind()
                }
                is AfterpayPaymentMethodViewHolder -> {
                    holder.bind(selectedPaymentMethod, paymentMethod as AfterpayPaymentMethod, offer)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == paymentMethods.size) {
            EMPTY
        } else {
            val paymentMethod = paymentMethods[position]

            // Any PaymentMethod class not listed here maps to EMPTY.
            when (paymentMethod) {
                is BraintreePaymentMethod -> {
                    // Braintree methods split by card type: the PAYPAL type gets the PayPal row,
                    // and every other card type gets the default card row.
                    if (paymentMethod.getCardType() == CreditCard.CreditCardType.PAYPAL) {
                        PAYPAL
                    } else {
                        DEFAULT
                    }
                }
                is MasterpassPaymentMethod -> MASTERPASS
                is GooglePayPaymentMethod -> GOOGLE_PAY
                is AfterpayPaymentMethod -> AFTERPAY
                else -> return EMPTY
            }
        }
    }
}
