/*
 * Restyles one TextView of a payment-method row between two looks: a pink, semibold, all-caps
 * label and an underlined, regular, grey prompt. Each of the two overrides sets the text, caps,
 * typeface, letter spacing, size and colour. Switching a view from one look to the other therefore
 * leaves none of the first look's values on those properties.
 */
package com.lanvolix.ruelala.pages.adapters

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.pages.presenter.ResourceUtils
import com.dortavan.common.base.PaymentMethodsListener
import com.dortavan.common.helpers.FontTypeHelper
import com.dortavan.common.pages.adapters.payment.BaseViewPaymentsListAdapter
import com.dortavan.common.util.formatHtmlString

class PaymentMethodsListAdapter(
    context: Context,
    layoutId: Int,
    objects: List<PaymentMethod>,
    listener: PaymentMethodsListener
) : BaseViewPaymentsListAdapter(context, layoutId, objects, listener) {

    override fun makeTextViewPreferred(textView: TextView) {
        textView.visibility = View.VISIBLE
        textView.setText(R.string.payment_primary)
        textView.isAllCaps = true
        textView.setTextColor(ResourceUtils.getResourceColor(R.color.pink_1))

        textView.typeface = FontTypeHelper.getNunitoSansTypeFace(
            context,
            FontTypeHelper.FontStyle.SEMIBOLD
        )
        // Letter spacing is in ems, read as a plain float resource; the not-preferred look resets
        // it to 0.
        textView.letterSpacing = context.resources.getFloat(R.dimen.letter_spacing_0175)
        // getDimension already returns density-scaled pixels, so the unit must be PX; the default
        // SP unit would scale the size a second time.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_11)
        )
        // Drops any click handler so the preferred label does not respond to taps; the
        // not-preferred look installs none itself.
        if (textView.hasOnClickListeners()) {
            textView.setOnClickListener(null)
        }
    }

    override fun makeTextViewNotPreferred(textView: TextView) {
        // Wraps the resource string in u tags and parses it as HTML so the prompt renders
        // underlined.
        textView.text =
            formatHtmlString("<u>" + ResourceUtils.getResourceString(R.string.set_as_preferred) + "</u>")
        textView.isAllCaps = false
        textView.typeface = FontTypeHelper.getNunitoSansTypeFace(
            context,
            FontTypeHelper.FontStyle.REGULAR
        )
        textView.letterSpacing = 0f
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_12)
        )
        textView.setTextColor(ResourceUtils.getResourceColor(R.color.grey_900))
    }
}
