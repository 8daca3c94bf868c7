/*
 * Three singleton states track an order placement from start to completion.
 */
package com.dortavan.common.viewmodel

sealed interface PlaceOrderState {
    object NotYetStarted : PlaceOrderState
    object InProgress : PlaceOrderState
    object Completed : PlaceOrderState
}
