/*
 * Holds the list of items sent in a Borderfree checkout.
 */
package com.lanvolix.ruelala.data.remote.post

class BorderfreeCart {
    var cartItems: MutableList<BorderfreeCartItem> = arrayListOf()
}
