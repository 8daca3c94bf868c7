/*
 * Turns the current offer, payment status and address status into the flags and amounts that drive
 * the place-order button. Enablement depends on the kind of payment method, and totals are copied
 * straight from the offer; without an offer, every flag is false.
 */
package com.dortavan.common.viewmodel

import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.model.member.AfterpayPaymentMethod
import com.lanvolix.ruelala.data.model.member.PaymentMethod
import com.lanvolix.ruelala.data.model.offer.Offer

data class PlaceOrderButtonUIData(
    val enabled: Boolean,
    val offerExist: Boolean,
    val showSavingAmount: Boolean,
    val totalAmount: CurrencyAmount?,
    val totalSaving: CurrencyAmount?,
    val selectedPaymentMethod: PaymentMethod?
) {
    companion object {
        fun build(
            currentOffer: Offer?,
            paymentMethodStatus: PaymentStatus,
            isInternational: Boolean,
            selectedPaymentMethod: PaymentMethod?,
            shippingAddressStatus: AddressStatus
        ) = PlaceOrderButtonUIData(
            enabled = selectedPaymentMethod.let { method ->
                when (method) {
                    is AfterpayPaymentMethod -> {
                        // Afterpay ignores paymentMethodStatus and isInternational. It needs the
                        // offer's afterpay data marked available plus a selected shipping address,
                        // and a null offer or null afterpay yields false.
                        currentOffer?.afterpay?.let { afterpay ->
                            afterpay.available && shippingAddressStatus == AddressStatus.AddressSelected
                        } ?: false
                    }
                    else -> {
                        // Any other method, including null, needs an existing offer plus either a
                        // selected payment method or an international order, so an international
                        // order with no method selected is still enabled.
                        currentOffer?.offerExists == true &&
                            (paymentMethodStatus == PaymentStatus.PaymentMethodSelected || isInternational)
                    }
                }
            },
            offerExist = currentOffer?.offerExists ?: false,
            showSavingAmount = currentOffer?.showSavingAmount ?: false,
            totalAmount = currentOffer?.total,
            totalSaving = currentOffer?.totalSaving,
            selectedPaymentMethod = selectedPaymentMethod
        )
    }
}
