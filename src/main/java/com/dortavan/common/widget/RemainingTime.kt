package com.dortavan.common.widget

/**
 * Time left until an end date, split into whole days, hours, minutes, seconds and leftover
 * milliseconds. remainingTime is the undivided total in milliseconds (0 once the end has passed).
 */
data class RemainingTime(
    val remainingTime: Long,
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long,
    val milliseconds: Long
)
