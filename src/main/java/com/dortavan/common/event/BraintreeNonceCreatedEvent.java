/*
 * Reports the result of creating a Braintree nonce: the nonce, card details and an error message,
 * stored exactly as passed, unchecked.
 */
package com.dortavan.common.event;

import com.dortavan.common.model.BraintreeCreditCardInfo;

public class BraintreeNonceCreatedEvent {
	public String braintreeNonce;
	public BraintreeCreditCardInfo creditCardInfo;
	public String errorMsg;

	public BraintreeNonceCreatedEvent(String nonce, BraintreeCreditCardInfo creditCardInfo, String errorMsg) {
		this.creditCardInfo = creditCardInfo;
		this.braintreeNonce = nonce;
		this.errorMsg = errorMsg;
	}

}
