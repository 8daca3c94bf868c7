package com.dortavan.common.event

/**
 * Timer tick event carrying a time in milliseconds; defaults to the current system time.
 */
data class MillisecondTickTimerEvent(val currentTime: Long = System.currentTimeMillis())
