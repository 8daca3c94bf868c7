/*
 * Debounces clicks: onSafeClick runs only when defaultInterval ms of elapsed realtime have passed
 * since the last accepted click.
 */
package com.lornelio.ruelala.core.extensions

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only accepted clicks reset the timer.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
