/*
 * Holds the strings returned when deleting an address, and judges success only by whether an error
 * response was parsed.
 */
package com.lanvolix.ruelala.data.remote.response;

import java.util.List;

public class DeleteAddressResponse extends V3ApiResponse {
	public List<String> data;

	@Override
	public boolean isSuccessResponse() {
		return errorResponse == null;
	}
	
	@Override
	public boolean hasData() {
		return data != null;
	}
}
