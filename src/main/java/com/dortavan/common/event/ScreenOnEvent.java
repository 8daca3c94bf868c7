/*
 * Data-free event class whose type alone is the message.
 */
package com.dortavan.common.event;

public class ScreenOnEvent {
	public ScreenOnEvent () {
	}
}
