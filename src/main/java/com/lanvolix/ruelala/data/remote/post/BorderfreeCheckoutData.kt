/*
 * Builds the Borderfree checkout payload. The session data, the callback URLs and an empty cart
 * are created with each instance. createBorderfreeCart then fills the cart from an app Cart and
 * sets cartTotal from that cart's subtotal, converted to dollars.
 */
package com.lanvolix.ruelala.data.remote.post

import com.lanvolix.ruelala.data.analytics.internationalDomesticCurrencySubtotal
import com.lanvolix.ruelala.data.model.cart.Cart
import java.math.BigDecimal

class BorderfreeCheckoutData {
    var sessionDetails = BorderfreeSessionData()
    val callbacks = BorderfreeCallbacks()
    val cart = BorderfreeCart()
    var cartTotal: BigDecimal = BigDecimal.ZERO

    /**
     * Items are appended rather than replaced. Calling this twice on one instance lists each item
     * twice, while cartTotal is simply overwritten.
     */
    fun createBorderfreeCart(sourceCart: Cart) {
        for (item in sourceCart.items) {
            val price = item.originalPrice.toDollars()
            // Both listPrice and salePrice take the item's original price in dollars.
            val pricing = CartItemPricing(price, item.originalPrice.toDollars())
            // Prefixes the scheme to checkoutMobile. A value starting with "//" becomes an
            // absolute https URL.
            val imageUrl = "https:" + item.images.checkoutMobile
            // A missing colour or size becomes an empty string, not null.
            val color = item.attributes.firstOrNull { it.isColorAttribute() }?.displayValue ?: ""
            val size = item.attributes.firstOrNull { it.isSizeAttribute() }?.displayValue ?: ""
            cart.cartItems.add(
                BorderfreeCartItem(
                    item.skuBusinessId,
                    item.quantity,
                    item.name,
                    imageUrl,
                    color,
                    size,
                    item.boutiqueBusinessId,
                    pricing
                )
            )
        }
        cartTotal = sourceCart.internationalDomesticCurrencySubtotal().toDollars()
    }
}
