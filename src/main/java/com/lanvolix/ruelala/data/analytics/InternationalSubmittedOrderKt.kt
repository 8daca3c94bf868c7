/*
 * Sums a cart's line totals, each being original price times quantity, either converted to the
 * user's currency first or kept in the domestic currency. reduce throws on an empty item list.
 */
@file:JvmName("InternationalSubmittedOrderKt")

package com.lanvolix.ruelala.data.analytics

import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.model.cart.Cart

fun Cart.internationalSubtotal(): CurrencyAmount =
    items.map {
        with(it) {
            originalPrice.toUserCurrency() * quantity
        }
    }.reduce { acc, i -> acc + i }

fun Cart.internationalDomesticCurrencySubtotal(): CurrencyAmount =
    items.map {
        with(it) {
            originalPrice * quantity
        }
    }.reduce { acc, i -> acc + i }
