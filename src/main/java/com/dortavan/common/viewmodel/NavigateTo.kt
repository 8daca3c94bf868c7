/*
 * Models navigation targets and one-off UI events as plain values. Each implementation names one
 * destination, such as a page, snackbar, dialog, web view or billing flow, and carries only the
 * data that destination needs. The interface is sealed, so every implementation is declared here.
 * A Kotlin when over a NavigateTo can therefore be exhaustive without an else branch.
 */
package com.dortavan.common.viewmodel

import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.analytics.InternationalSubmittedOrder
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.afterpay.AfterpayPaymentData
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer
import com.lanvolix.ruelala.data.model.offer.Shipment
import com.lanvolix.ruelala.data.model.offer.ShipmentItem
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.pages.views.AddAddressType

/**
 * The variants with fields are data classes, so two events built from equal fields compare equal.
 */
sealed interface NavigateTo {

    data class LaunchCheckoutPage(val cartWasUpdated: Boolean) : NavigateTo

    data class ThankYouPage(val orderId: String, val showRue30Messages: Boolean) : NavigateTo

    data class SelectShippingMethodPage(
        val shipment: Shipment,
        val hasAnnualShippingProgram: Boolean
    ) : NavigateTo

    data class AddShippingAddressPage(val type: AddAddressType) : NavigateTo
    /**
     * Singleton with no payload, so every emission of this case is the same instance.
     */
    object PaymentMethodSection : NavigateTo

    data class PaymentMethodPage(
        val paymentMethod: PaymentMethod?,
        val offer: Offer?,
        val address: Address?
    ) : NavigateTo

    data class QuantityPicker(
        val shipmentItem: ShipmentItem,
        val product: RGGProduct
    ) : NavigateTo

    data class ProductDetailPage(
        val shipmentItem: ShipmentItem,
        val product: RGGProduct
    ) : NavigateTo

    /**
     * The address defaults to null, so this case can be built with no arguments when no address is
     * known.
     */
    data class ShippingAddressPage(val address: Address? = null) : NavigateTo
    data class AddPaymentMethodPage(val address: Address? = null) : NavigateTo
    data class PaymentErrorSnackbar(val paymentStatus: PaymentStatus) : NavigateTo
    data class AddressErrorSnackbar(val addressStatus: AddressStatus) : NavigateTo
    data class AfterpayWebView(val afterpayData: AfterpayPaymentData) : NavigateTo
    /**
     * Unlike the variant below, this one carries the submitted order alongside the URL.
     */
    data class InternationalCheckoutProviderPage(
        val borderfreeCheckoutUrl: String,
        val submittedOrder: InternationalSubmittedOrder
    ) : NavigateTo
    data class EswInternationalCheckoutProviderPage(val checkoutUrl: String) : NavigateTo
    object NoShippingAddressDialog : NavigateTo
    data class InitGooglePlayOrderFlow(val amount: CurrencyAmount, val isTransactionalFlow: Boolean) : NavigateTo
}
