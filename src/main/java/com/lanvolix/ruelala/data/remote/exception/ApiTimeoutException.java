/*
 * Unchecked; general retry treats it like any other non-outage failure.
 */
package com.lanvolix.ruelala.data.remote.exception;

public class ApiTimeoutException extends RuntimeException {

    public ApiTimeoutException(String message) {
        super(message);
    }
}
