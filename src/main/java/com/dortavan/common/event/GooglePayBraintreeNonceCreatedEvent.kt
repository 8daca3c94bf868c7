package com.dortavan.common.event

import com.braintreepayments.api.GooglePayCardNonce

/**
 * Represents a new Braintree nonce being created in the Google Pay flow
 * @param nonce The nonce returned by Braintree
 * @param isTransactionalFlow Whether this Google Pay request originated from the transactional screen
 */
data class GooglePayBraintreeNonceCreatedEvent(
    val nonce: GooglePayCardNonce,
    val isTransactionalFlow: Boolean
)
