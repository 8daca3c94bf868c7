package com.dortavan.common.event

import com.google.android.gms.wallet.PaymentData

/**
 * Represents a new Payment Data response from Google Pay
 * @param resultCode The result code from the request
 * @param isTransactional whether this GP request was fired from a transactional screen
 */
class GooglePaymentDataResponseEvent(val resultCode: Int, val isTransactional: Boolean) {
    /**
     * Set after construction and stays null unless assigned.
     */
    var paymentData: PaymentData? = null
}
