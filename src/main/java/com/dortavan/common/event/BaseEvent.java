/*
 * Empty superclass shared by events such as DetailImageEvent.
 */
package com.dortavan.common.event;

public class BaseEvent {
}
