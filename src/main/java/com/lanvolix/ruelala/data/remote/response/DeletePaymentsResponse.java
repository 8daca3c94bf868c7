/*
 * Holds the strings returned when deleting payments; an empty list counts as no data.
 */
package com.lanvolix.ruelala.data.remote.response;

import java.util.List;

public class DeletePaymentsResponse extends V3ApiResponse {
	public List<String> data;

	@Override
	public boolean hasData() {
		return data != null && data.size() > 0;
	}
}
