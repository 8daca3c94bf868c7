/*
 * Contract for a customer support page view: it exposes the root view and row layout, wires clicks
 * and the list, and sets member-specific texts.
 */
package com.dortavan.common.pages.customersupport

import android.view.View

interface BaseCustomerSupportComponent{
    val view : View
    val adapterLayout: Int

    fun setupBinding()
    fun setupOnClickListeners()
    fun setupListView()
    fun setTextForMemberVIP()
    fun setTextForMemberRue365()
    fun setTextForShippingInternational()
}
