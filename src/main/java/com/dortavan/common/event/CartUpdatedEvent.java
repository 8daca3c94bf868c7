/*
 * Data-free event class; receiving its type is the whole notification.
 */
package com.dortavan.common.event;

public class CartUpdatedEvent {
}
