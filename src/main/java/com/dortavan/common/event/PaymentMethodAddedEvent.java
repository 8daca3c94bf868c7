/*
 * Carries one BraintreePaymentMethod; the explicit super() call only runs Object's constructor.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod;

public class PaymentMethodAddedEvent {
	public BraintreePaymentMethod paymentMethod;

	public PaymentMethodAddedEvent(BraintreePaymentMethod paymentMethod) {
		super();
		this.paymentMethod = paymentMethod;
	}

}
