/*
 * Generic callback receiving the sending object plus a value of type T.
 */
package com.dortavan.common.event;

public interface EventListener<T> {
    public void onEvent(Object sender, T type);
}
