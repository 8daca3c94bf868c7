/*
 * Holds the saved payment methods; an empty list counts as no data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod;

import java.util.List;

public class GetPaymentsResponse extends V3ApiResponse {
	public List<BraintreePaymentMethod> data;

	@Override
	public boolean hasData() {
		return data != null && data.size() > 0;
	}
}
