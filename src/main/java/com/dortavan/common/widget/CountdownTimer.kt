/*
 * Splits the time left until an end instant into days, hours, minutes, seconds and leftover
 * milliseconds, and hands them to a callback on each tick event. start reports once immediately
 * and then registers with EventManager, so onEvent receives later MillisecondTickTimerEvents.
 * cancel unregisters to stop the updates.
 */
package com.dortavan.common.widget

import com.lornelio.ruelala.core.event.EventManager
import com.dortavan.common.event.MillisecondTickTimerEvent
import java.util.concurrent.TimeUnit

class CountdownTimer(endDateInMs: Long, val callback: (RemainingTime) -> Unit) {
    val endDateMs = endDateInMs

    fun start() {
        // Reports right away, so the callback has a value before the first event arrives.
        onEvent(MillisecondTickTimerEvent(System.currentTimeMillis()))
        EventManager.register(this)
    }

    /**
     * The time comes from the event, not the clock. Once the end has passed, every event reports
     * all zeros until cancel is called.
     */
    fun onEvent(event: MillisecondTickTimerEvent) {
        val remainingTime = endDateMs - event.currentTime

        if (remainingTime <= 0) {
            callback(RemainingTime(0, 0, 0, 0, 0, 0))
        } else {
            val days = remainingTime / TimeUnit.DAYS.toMillis(1)
            val daysMillis = TimeUnit.DAYS.toMillis(days)
            val remainingMillis = remainingTime - daysMillis

            val hours = remainingMillis / TimeUnit.HOURS.toMillis(1)
            val hoursMillis = TimeUnit.HOURS.toMillis(hours)
            val remainingMillis2 = remainingMillis - hoursMillis

            val minutes = remainingMillis2 / TimeUnit.MINUTES.toMillis(1)
            val minutesMillis = TimeUnit.MINUTES.toMillis(minutes)
            val remainingMillis3 = remainingMillis2 - minutesMillis

            val seconds = remainingMillis3 / TimeUnit.SECONDS.toMillis(1)
            val secondsMillis = TimeUnit.SECONDS.toMillis(seconds)
            val remainingMillis4 = remainingMillis3 - secondsMillis

            callback(RemainingTime(remainingTime, days, hours, minutes, seconds, remainingMillis4))
        }
    }

    fun cancel() {
        EventManager.unregister(this)
    }
}
