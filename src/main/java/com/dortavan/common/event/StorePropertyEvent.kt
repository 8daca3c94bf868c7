/*
 * GOOGLE_SIGN_IN_REQUEST and SCAN_CREDIT_CARD_REQUEST are also linked from ActivityRequestCode, so
 * those request codes lead to a matching property key.
 */
package com.dortavan.common.event

import java.beans.PropertyChangeEvent

/**
 * Property names used as event keys; [matches] checks them against a [PropertyChangeEvent].
 */
enum class StorePropertyEvent(val propertyName: String) {

    ADDED_ADDRESS("ADDED_ADDRESS"),
    SELECTED_SHIPPING_ADDRESS("SELECTED_SHIPPING_ADDRESS"),
    SELECTED_BILLING_ADDRESS("SELECTED_BILLING_ADDRESS"),
    SELECTED_CREDIT_CARD("SELECTED_CREDIT_CARD"),
    SELECTED_BRAINTREE_PAYMENT_METHOD("SELECTED_BRAINTREE_PAYMENT_METHOD"),
    ADDED_CREDIT_CARD_ADDRESS("ADDED_CREDIT_CARD_ADDRESS"),
    ADDED_CREDIT_CARD("ADDED_CREDIT_CARD"),
    GOOGLE_SIGN_IN_REQUEST("GOOGLE_SIGN_IN_REQUEST"),
    SCAN_CREDIT_CARD_REQUEST("SCAN_CREDIT_CARD_REQUEST");

    /**
     * Plain string equality on names: a null property name on the event never matches, because
     * propertyName here is non-null.
     */
    fun matches(event: PropertyChangeEvent): Boolean {
        return this.propertyName == event.propertyName
    }
}
