/*
 * Carries one member-model PaymentMethod, a different type from PaymentMethodAddedEvent's
 * BraintreePaymentMethod.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.member.PaymentMethod;

public class PaymentMethodSelectedEvent {
	public PaymentMethod paymentMethod;

	public PaymentMethodSelectedEvent(PaymentMethod paymentMethod) {
		super();
		this.paymentMethod = paymentMethod;
	}

}
