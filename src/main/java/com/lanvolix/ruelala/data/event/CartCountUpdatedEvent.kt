package com.lanvolix.ruelala.data.event

/**
 * Posted after the server reports the number of items in the member's cart.
 */
class CartCountUpdatedEvent(val cartCount: Int)
