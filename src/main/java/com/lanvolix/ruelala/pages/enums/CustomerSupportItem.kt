/*
 * Defines the customer support links as enum constants implementing BaseCustomerSupportItem. Each
 * one bundles a display name, a web URL and the analytics screen associated with it.
 */
package com.lanvolix.ruelala.pages.enums

import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.pages.customersupport.BaseCustomerSupportItem

enum class CustomerSupportItem(
    override val itemName: String,
    override val url: String,
    override val screen: AnalyticsEvents.AnalyticsScreen
) : BaseCustomerSupportItem {
    FAQ(itemName = "FAQ", url = "https://support.shop.example/hc/en-us", screen = AnalyticsEvents.AnalyticsScreen.FAQ),
    TERMS_OF_USE(itemName = "Terms of Use", url = "https://support.shop.example/hc/en-us/articles/360011471374", screen = AnalyticsEvents.AnalyticsScreen.TermsofUse);

    /**
     * Returns the label so any code rendering the constant as text shows, for example, Terms of
     * Use rather than TERMS_OF_USE.
     */
    override fun toString(): String {
        return itemName
    }
}
