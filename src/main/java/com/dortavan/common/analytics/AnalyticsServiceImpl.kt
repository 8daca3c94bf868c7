/*
 * Sends a fixed Firebase event and copies it into the developer console log.
 */
package com.dortavan.common.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.lornelio.ruelala.core.developer.DeveloperConsoleLog
import javax.inject.Inject

class AnalyticsServiceImpl @Inject constructor(appContext: Context) : AnalyticsService {

    /**
     * The Firebase instance is fetched once, from the injected context, when this object is built.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

    /**
     * Ends with a space because it is put directly in front of console messages, giving
     * "[FIREBASE] Event: ...".
     */
    override val analyticsProvider: String
        get() = "[FIREBASE] "

    override fun triggerAnalytics() {
        firebaseAnalytics.logEvent("hilt_dependency_injection_working", Bundle())
        DeveloperConsoleLog.addLogMessage(
            ConsoleLogEntrySourceType.Firebase,
            "${analyticsProvider}Event: hilt_dependency_injection_working \nParameters:",
            Bundle()
        )
    }
}
