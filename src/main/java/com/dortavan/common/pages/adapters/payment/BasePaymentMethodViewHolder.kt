/*
 * Base RecyclerView view holder for one payment method row, giving subclasses typed access to that
 * row's child views. The companion inflates the row layout, and each property looks up its view by
 * id the first time it is read and keeps it for later binds. Subclasses read these properties to
 * fill in and style the row.
 */
package com.dortavan.common.pages.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavan.common.R

abstract class BasePaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself; the
         * parent is passed only so the row's layout params are applied.
         */
        fun inflateView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate( R.layout.adapter_view_payment_method, parent, false)
        }
    }

    /**
     * Each property is lazy, so the id lookup runs once per holder on first access and later binds
     * reuse the same view.
     */
    protected val paymentLogoImageView by lazy { itemView.findViewById<ImageView>(R.id.icon) }  // Logo

    protected val paymentTypeImageImageView by lazy { itemView.findViewById<ImageView>(R.id.payment_list_row_image) }

    protected val editImageView by lazy { itemView.findViewById<ImageView>(R.id.payment_list_row_edit) }

    protected val deleteImageView by lazy { itemView.findViewById<ImageView>(R.id.payment_list_row_delete) }

    protected val setupTextView by lazy { itemView.findViewById<TextView>(R.id.payment_list_row_setup) }

    protected val selectRadioButton by lazy { itemView.findViewById<RadioButton>(R.id.payment_list_row_select) }

    protected val preferredTextView by lazy { itemView.findViewById<TextView>(R.id.payment_list_row_preferred_text) }

    protected val nameTextView by lazy { itemView.findViewById<TextView>(R.id.label) }

    protected val secondaryNameTextView by lazy { itemView.findViewById<TextView>(R.id.payment_list_row_text2) }
}
