/*
 * Holds the preferred payment method, which counts as data only with a non-empty id; success needs
 * no parsed error response or an empty error list.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.google.common.base.Strings;
import com.lanvolix.ruelala.data.model.payments.BraintreePaymentMethod;

public class GetPaymentPreferredResponse extends V3ApiResponse {

	public BraintreePaymentMethod data = null;
	
	@Override
	public boolean isSuccessResponse() {
		return (errorResponse == null || errorResponse.errors.size() == 0);
	}
	
	@Override
	public boolean hasData() {
        return data != null && !Strings.isNullOrEmpty(data.id);
	}
}
