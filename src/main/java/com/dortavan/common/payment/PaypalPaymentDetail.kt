/*
 * Holds a PayPal nonce plus an optional address and email.
 */
package com.dortavan.common.payment

import com.lanvolix.ruelala.data.model.address.Address

class PaypalPaymentDetail(
    val nonce: String,
    val address: Address?,
    val email: String?
)
