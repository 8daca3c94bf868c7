/*
 * Builds and fills the customer support page view from an inflated binding, and forwards taps to a
 * CustomerSupportListener. setupBinding must run before any other method, since every member reads
 * the lateinit binding. The text setters write to the same telephone and email views, so the last
 * one called wins. The list view gets its adapter from the listener and reports tapped row
 * positions back to it.
 */
package com.dortavan.common.pages.customersupport

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.dortavan.common.R
import com.dortavan.common.databinding.CustomerSupportPageBinding

class CustomerSupportComponent(inflater: LayoutInflater, listener: CustomerSupportListener) :
    BaseCustomerSupportComponent {
    val inflater: LayoutInflater
    private lateinit var binding: CustomerSupportPageBinding
    val listener: CustomerSupportListener

    override val view: View
        get() = binding.root

    override val adapterLayout: Int
        get() = R.layout.view_selectable_list_item

    /**
     * Must run first, because the view, listeners, list and text setters all read the lateinit
     * binding and throw if it is unset.
     */
    override fun setupBinding() {
        binding = CustomerSupportPageBinding.inflate(inflater)
    }

    override fun setupOnClickListeners() {
        binding.atYourServiceCallLayout.setOnClickListener { listener.launchPhoneConcierge() }
        // Email launches with a null subject, which the fragment listener passes unchanged to the
        // navigation manager.
        binding.atYourServiceEmailLayout.setOnClickListener { listener.launchEmailConcierge(null) }
    }

    override fun setupListView() {
        binding.servicePageListView.adapter = listener.adapter
        // Only the row position is forwarded, and the listener maps it back to its own item list.
        // This works because the adapter is built from that same list in the same order.
        binding.servicePageListView.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            listener.onCustomerSupportItemTapped(
                position
            )
        }
    }

    override fun setTextForMemberVIP() {
        binding.customerServiceTelephoneText.setText(R.string.app_noir_customer_service_phone)
        binding.customerServiceEmailText.setText(R.string.app_noir_customer_service_email)
    }

    /**
     * Changes the call text as well as the email and telephone texts, unlike the VIP setter, which
     * leaves the call text untouched.
     */
    override fun setTextForMemberRue365() {
        binding.customerServiceEmailText.setText(R.string.customer_service_email_rue_365)
        binding.customerServiceCallText.setText(R.string.customer_service_call_text_rue_365)
        binding.customerServiceTelephoneText.setText(R.string.customer_service_telephone_rue_365_display)
    }

    override fun setTextForShippingInternational() {
        // Shows both country blocks, and its telephone and email texts overwrite any set earlier
        // by a member setter.
        binding.customerServiceCa.visibility = View.VISIBLE
        binding.customerServiceUs.visibility = View.VISIBLE
        binding.customerServiceTelephoneText.setText(R.string.customer_service_telephone_display)
        binding.customerServiceEmailText.setText(R.string.customer_service_email_international)
    }

    init {
        this.inflater = inflater
        this.listener = listener
    }
}
