/*
 * Carries whether the cart should be cleared when it expires.
 */
package com.dortavan.common.viewmodel

data class CartExpirationError(val clearCart: Boolean)
