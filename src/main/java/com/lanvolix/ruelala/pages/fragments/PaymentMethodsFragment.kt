/*
 * Fits the payment-methods list into the shared base fragment by supplying the host activity's
 * navigation manager, a list adapter, an error handler and the wallet display name. onAttach must
 * run first: until then pageActivity is null, so navigationManager returns null.
 */
package com.lanvolix.ruelala.pages.fragments

import android.content.Context
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity
import com.lanvolix.ruelala.pages.adapters.PaymentMethodsListAdapter
import com.dortavan.common.base.NavigationManager
import com.dortavan.common.pages.adapters.payment.BaseViewPaymentsListAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.dortavan.common.base.BasePaymentMethodsFragment

@AndroidEntryPoint(BasePaymentMethodsFragment::class)
class PaymentMethodsFragment : Hilt_PaymentMethodsFragment() {
    /**
     * Public and nullable; it is set only in onAttach.
     */
    var pageActivity: BaseRueActivity? = null

    override val navigationManager: NavigationManager?
        get() {
            if (pageActivity != null) {
                return pageActivity!!.navigationManager
            }
            return null
        }

    /**
     * Each read builds a new adapter over an empty list, so two reads return two different
     * adapters.
     */
    override val adapter: BaseViewPaymentsListAdapter
        get() = PaymentMethodsListAdapter(
            requireActivity(),
            R.layout.adapter_view_payment_method,
            ArrayList(),
            this
        )

    override fun handleError(errorMessage: String) {
        (activity as? BaseRueActivity)?.handleRequestError(errorMessage, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a message naming the required class when the host is some
        // other activity.
        pageActivity = try {
            context as BaseRueActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseRueActivity::class.java.canonicalName)
        }
    }

    override val paypalDisplayName: String
        get() = "Rue La La"

}
