/*
 * Bundles a submitted international order's subtotal and cart with its ship-to country and billing
 * currency, both of which may be null.
 */
package com.lanvolix.ruelala.data.analytics

import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.model.cart.Cart

data class InternationalSubmittedOrder(
    val subtotal: CurrencyAmount,
    val cart: Cart,
    val shipTo: Country?,
    val billingCurrency: CurrencyModel?
)
