package com.dortavan.common.pages.views

/**
 * The timer arrives as an already formatted String, not a duration.
 */
interface CountdownTimerView {

    /**
     * Fired every second to update the countdown timer on screen.
     *
     * @param timer The amount of time to show in the timer.
     */
    fun updateCountdownTimer(timer: String)

    /**
     * Fired when countdown timer hits zero
     */
    fun countdownDidExpire()
}
