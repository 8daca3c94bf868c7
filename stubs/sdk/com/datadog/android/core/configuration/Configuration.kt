// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android.core.configuration

import com.datadog.android.rum.tracking.ViewTrackingStrategy

/**
 * Holds the builder's settings as plain values; build drops the flag trackInteractions sets,
 * whereas in the Datadog SDK that call turns on tracking of user interactions.
 */
class Configuration private constructor(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val longTaskThresholdMs: Long?,
    val rumSessionsSampleRate: Float,
    val viewTrackingStrategy: ViewTrackingStrategy?
) {

    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        private var tracksInteractions = false
        private var longTaskThresholdMs: Long? = null
        private var rumSessionsSampleRate = 100f
        private var viewTrackingStrategy: ViewTrackingStrategy? = null

        fun trackInteractions(): Builder = apply { tracksInteractions = true }

        fun trackLongTasks(longTaskThresholdMs: Long): Builder = apply {
            this.longTaskThresholdMs = longTaskThresholdMs
        }

        fun sampleRumSessions(samplingRate: Float): Builder = apply {
            rumSessionsSampleRate = samplingRate
        }

        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy): Builder = apply {
            viewTrackingStrategy = strategy
        }

        fun build(): Configuration = Configuration(
            logsEnabled,
            tracesEnabled,
            crashReportsEnabled,
            rumEnabled,
            longTaskThresholdMs,
            rumSessionsSampleRate,
            viewTrackingStrategy
        )
    }
}
