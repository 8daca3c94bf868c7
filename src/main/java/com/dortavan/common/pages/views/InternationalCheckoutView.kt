/*
 * Declares one navigation callback whose URL and order analytics data are both nullable, so
 * implementers must handle null.
 */
package com.dortavan.common.pages.views

import com.lanvolix.ruelala.data.analytics.InternationalSubmittedOrder

interface InternationalCheckoutView {
    /**
     * Navigate to International checkout page
     */
    fun navigateToInternationalCheckoutProviderPage(url: String?, internationalSubmittedOrder: InternationalSubmittedOrder?)

}
