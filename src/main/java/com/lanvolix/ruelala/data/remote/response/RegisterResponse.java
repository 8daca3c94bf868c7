/*
 * Register reply whose success and data checks both reduce to a non-null Register, ignoring any
 * error response.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.register.Register;

public class RegisterResponse extends V3ApiResponse {

    public Register data;

    @Override
    public boolean isSuccessResponse() {
        return (data != null);
    }

    @Override
    public boolean hasData() {
        return data != null;
    }
}
