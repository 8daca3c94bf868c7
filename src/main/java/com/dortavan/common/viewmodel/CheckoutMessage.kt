package com.dortavan.common.viewmodel

/**
 * Messages the server sent with the cart, joined into one text, for the checkout screen to show.
 */
data class CheckoutMessage(val message: String)
