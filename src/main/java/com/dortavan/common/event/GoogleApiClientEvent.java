/*
 * Wraps one untyped value, so receivers must cast newValue themselves.
 */
package com.dortavan.common.event;

public class GoogleApiClientEvent {
    public Object newValue;

    public GoogleApiClientEvent(Object newValue) {
        this.newValue = newValue;
    }
}
