/*
 * Forgot-password reply with no payload, so hasData always reports false.
 */
package com.lanvolix.ruelala.data.remote.response;

public class ForgotPasswordResponse extends V3ApiResponse {

    @Override
    public boolean hasData() {
        return false;
    }

}
