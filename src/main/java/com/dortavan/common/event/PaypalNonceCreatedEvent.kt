/*
 * Carries a Braintree PayPal nonce with an optional postal address and email.
 */
package com.dortavan.common.event

import com.braintreepayments.api.PostalAddress

class PaypalNonceCreatedEvent(
    val braintreeNonce: String,
    val address: PostalAddress?,
    val email: String?
)
