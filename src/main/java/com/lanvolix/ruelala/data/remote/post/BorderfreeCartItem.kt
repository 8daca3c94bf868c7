/*
 * One cart line for Borderfree checkout, built from a source cart item.
 */
package com.lanvolix.ruelala.data.remote.post

class BorderfreeCartItem(
    val sku: String,
    val quantity: Int,
    val name: String,
    val imageUrl: String,
    val color: String?,
    val size: String?,
    val eventId: String?,
    val pricing: CartItemPricing
)
