/*
 * Unchecked; the retry handlers post a ReAuthEvent before retrying on this error.
 */
package com.lanvolix.ruelala.data.remote.exception;

public class ApiAuthException extends RuntimeException {

    public ApiAuthException() {
        super();
    }

    public ApiAuthException(String detailMessage) {
        super(detailMessage);
    }
}
