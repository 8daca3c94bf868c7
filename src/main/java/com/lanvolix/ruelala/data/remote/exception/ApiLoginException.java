/*
 * Unchecked; the only error RetryLogin retries, after its delay and within its limit.
 */
package com.lanvolix.ruelala.data.remote.exception;

public class ApiLoginException extends RuntimeException {

    public ApiLoginException() {
        super();
    }

    public ApiLoginException(String detailMessage) {
        super(detailMessage);
    }
}
