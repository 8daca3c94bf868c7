package com.dortavan.common.event;

/**
 * Event use to notify when the Google pay button has been checked for availability.
 */
public class GooglePayCheckCompleteEvent {
}
