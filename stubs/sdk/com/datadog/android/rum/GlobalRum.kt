// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android.rum

object GlobalRum {

    private var monitor: RumMonitor? = null

    /**
     * Keeps the first monitor registered; returns false when one was already there.
     */
    @Synchronized
    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) return false
        this.monitor = monitor
        return true
    }
}
