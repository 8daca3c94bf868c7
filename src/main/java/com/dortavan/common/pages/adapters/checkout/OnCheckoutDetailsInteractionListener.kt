/*
 * Callbacks that checkout detail rows raise for user actions: banner taps pass a campaign that may
 * be null, Afterpay info passes the URL to show, and CVV edits pass a string.
 */
package com.dortavan.common.pages.adapters.checkout

import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign

interface OnCheckoutDetailsInteractionListener {
    fun onBannerFootNoteClick(campaign: CartCheckoutCampaign?)
    fun onBannerUrlClick(campaign: CartCheckoutCampaign?)
    fun onSelectCountryClick()
    fun onSelectCurrencyClick()
    fun onPaymentMethodClick()
    fun onShippingAddressClick()
    fun onUpdateShippingUpSellChecked()
    fun showAfterpayInfoWebView(url: String)
    fun onInternationalPromptClick()
    fun onCountryCurrencyOptionClick()
    fun onCvvChanged(cvv: String)
}
