/*
 * Mutable PayPal payment data whose fields start empty, false or with a new BillingAddress.
 */
package com.lanvolix.ruelala.data.model.payments

class PaypalPaymentsPost {
    var preferred: Boolean = false
    var nonce: String = ""
    var device: String = ""
    var billingAddress: BillingAddress = BillingAddress()
}
