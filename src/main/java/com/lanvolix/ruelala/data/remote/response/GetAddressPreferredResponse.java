/*
 * Holds the preferred address, which counts as data only when it has a non-empty id, so an address
 * object without an id reads as none.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.google.common.base.Strings;
import com.lanvolix.ruelala.data.model.address.Address;

public class GetAddressPreferredResponse extends V3ApiResponse {

    public Address data;

    @Override
    public boolean isSuccessResponse() {
        // Success when no error response was parsed or its error list is empty.
        return (errorResponse == null || errorResponse.errors.size() == 0);
    }

    @Override
    public boolean hasData() {
        return data != null && !Strings.isNullOrEmpty(data.id);
    }
}
