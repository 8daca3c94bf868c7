/*
 * One selectable support entry: its label, page URL and the analytics screen tagged when it is
 * tapped.
 */
package com.dortavan.common.pages.customersupport

import com.dortavan.common.event.AnalyticsEvents

interface BaseCustomerSupportItem {
    val itemName: String
    val url: String
    val screen: AnalyticsEvents.AnalyticsScreen
}
