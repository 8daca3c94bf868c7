/*
 * Describes an analytics backend by a provider label and a trigger call.
 */
package com.dortavan.common.analytics

interface AnalyticsService {
    val analyticsProvider: String

    fun triggerAnalytics()
}
