/*
 * Holds the address list; an empty list is no data, and an error response with no entries still
 * counts as success.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.address.Address;

import java.util.List;

public class GetAddressesResponse extends V3ApiResponse {
    public List<Address> data;

    @Override
    public boolean isSuccessResponse() {
        return (errorResponse == null || errorResponse.errors.size() == 0);
    }

    @Override
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
