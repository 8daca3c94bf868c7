// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

/**
 * Keeps what it is given and sends nothing.
 */
object Datadog {

    var isInitialized = false
        private set
    private var verbosity = Int.MAX_VALUE

    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ) {
        isInitialized = true
    }

    fun setVerbosity(level: Int) {
        verbosity = level
    }
}
