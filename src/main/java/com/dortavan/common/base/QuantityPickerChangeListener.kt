/*
 * Reacts to a quantity picked for a cart item on the checkout page.
 */
package com.dortavan.common.base

import com.dortavan.common.viewmodel.NavigateTo

private class QuantityPickerChangeListener(private val fragment: BaseCheckoutPageFragment,
                                           private val navigateTo: NavigateTo?) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        // Zero removes the item; any other value, say 3, sets quantity to 3. The cast throws
        // unless navigateTo is a QuantityPicker.
        if (quantity == 0) {
            fragment.removeItemFromCart((navigateTo as NavigateTo.QuantityPicker).shipmentItem)
        } else {
            fragment.checkoutPageViewModel.updateCartItemQuantity((navigateTo as NavigateTo.QuantityPicker).shipmentItem, quantity)
        }
    }
}
