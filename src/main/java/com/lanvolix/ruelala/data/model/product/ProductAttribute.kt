/*
 * Describes one selectable product option with its stock count, an optional price and a low-stock
 * flag, and toString yields only the name.
 */
package com.lanvolix.ruelala.data.model.product

class ProductAttribute {

    var name: String
    var price: String? = null
    var quantityAvailable = 0
    var showLowInventory = false

    /**
     * Leaves price null and showLowInventory false.
     */
    constructor(name: String, quantityAvailable: Int) {
        this.name = name
        this.quantityAvailable = quantityAvailable
    }

    constructor(name: String, quantityAvailable: Int, price: String, showLowInventory: Boolean) {
        this.name = name
        this.quantityAvailable = quantityAvailable
        this.price = price
        this.showLowInventory = showLowInventory
    }

    override fun toString(): String {
        return name
    }

}
