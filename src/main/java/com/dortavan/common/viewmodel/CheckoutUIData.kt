/*
 * Groups everything the checkout screen shows into one immutable value: the shipments, an optional
 * campaign, a country-button flag, a map of closing times keyed by string, and one UI-data object
 * for each section of the screen.
 */
package com.dortavan.common.viewmodel

import com.lanvolix.ruelala.data.model.offer.Shipment
import com.dortavan.common.lib.evergage.campaigns.CartCheckoutCampaign

data class CheckoutUIData(
    val shipments: List<Shipment>,
    val cartCheckoutCampaign: CartCheckoutCampaign?,
    val showChangeCountryButton: Boolean,
    val boutiquesClosingTime: Map<String, Long>,
    val shippingUpSellUIData: ShippingUpSellUIData,
    val shippingBannerUIData: ShippingBannerUIData,
    val asteriskUIData: AsteriskUIData,
    val shippingAddressUIData: ShippingAddressUIData,
    val paymentMethodUIData: PaymentMethodUIData,
    val summaryUIData: SummaryUIData,
    val placeOrderButtonUIData: PlaceOrderButtonUIData
)
