/*
 * List and sale prices for a single Borderfree cart item.
 */
package com.lanvolix.ruelala.data.remote.post

import java.math.BigDecimal

class CartItemPricing(
        val listPrice: BigDecimal?,
        val salePrice: BigDecimal?
)
