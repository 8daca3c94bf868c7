/*
 * Wraps the address created by a post; a non-null address counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.address.Address;

public class PostAddressesResponse extends V3ApiResponse {
    public Address data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
