/*
 * Callbacks the component uses to launch contact actions, report tapped rows and get its list
 * adapter.
 */
package com.dortavan.common.pages.customersupport

interface CustomerSupportListener {
    fun launchPhoneConcierge()
    fun launchEmailConcierge(subject: String?)
    fun onCustomerSupportItemTapped(index: Int)
    val adapter: CustomerSupportListViewAdapter
    var customerSupportItems: List<BaseCustomerSupportItem>
}
