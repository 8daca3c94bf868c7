/*
 * Models one server error with its message, numeric code and optional field details, and flags
 * credential-change errors for ErrorResponse.hasAuthenticationError.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class Error {
    public String message;
    public int code;
    public Details details;

    private final int CODE_CREDENTIALS_CHANGED = 4008;

    boolean isAuthenticationError() {
        return code == CODE_CREDENTIALS_CHANGED;
    }

    public class Details {
        public String field;
        /**
         * Maps the JSON key internal_error onto this field.
         */
        @SerializedName("internal_error")
        public String interalError;
    }
}
