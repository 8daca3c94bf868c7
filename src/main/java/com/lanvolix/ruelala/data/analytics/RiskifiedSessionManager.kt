/*
 * Keeps one Riskified session token per app process. initialize records the Store and, when
 * Riskified is enabled, makes a random UUID token and starts the beacon. Order completion and
 * sign-out swap in a fresh token, and the addRiskifiedData overloads attach the current token to
 * order posts. Each public method checks the Store's flag, so nothing happens before initialize.
 */
package com.lanvolix.ruelala.data.analytics

import android.content.Context

import com.lornelio.ruelala.core.developer.ConsoleLogEntrySourceType
import com.lornelio.ruelala.core.developer.DeveloperConsoleLog
import com.lanvolix.ruelala.data.model.payments.StillWantItPost
import com.lanvolix.ruelala.data.remote.post.GooglePayOrderPost
import com.lanvolix.ruelala.data.remote.post.OrderPost
import com.lanvolix.ruelala.data.remote.post.RiskifiedData
import com.lanvolix.ruelala.data.store.Store
import com.riskified.android_sdk.RiskifiedBeaconMain
import com.riskified.android_sdk.RiskifiedBeaconMainInterface

import java.util.UUID

object RiskifiedSessionManager {

    private const val DEFAULT_SHOP_NAME = "shop.example"
    private const val HAWK_SHOP_NAME = "shop_qa.example"
    private const val BEAR_SHOP_NAME = "shop_dev.example"
    private const val RISKIFIED_SOURCE = "mobile_app_android"

    private var store: Store? = null
    private var rxBeacon: RiskifiedBeaconMainInterface? = null
    /**
     * Empty until initialize runs with Riskified enabled, and addRiskifiedData treats an empty
     * token as absent. Each assignment is also written to the developer console log.
     */
    private var sessionToken: String = ""
        private set(value) {
            field = value
            value?.let { DeveloperConsoleLog.addLogMessage(ConsoleLogEntrySourceType.Riskified, "[RISKIFIED]", it) }
        }

    fun initialize(context: Context, store: Store, apiUrl: String, isDevelopment: Boolean) {
        RiskifiedSessionManager.store = store
        if (store.isRiskifiedEnabled.not()) return
        sessionToken = UUID.randomUUID().toString()
        // If initialize runs again, the existing beacon is reused but restarted with the new
        // token.
        rxBeacon = rxBeacon ?: RiskifiedBeaconMain()
        rxBeacon?.startBeacon(shopName(apiUrl), sessionToken, isDevelopment, context)
    }

    fun trackOrderCompleted() {
        if (store?.isRiskifiedEnabled != true) return
        renewToken()
    }

    fun logRequest(url: String) {
        if (store?.isRiskifiedEnabled != true) return
        rxBeacon?.logRequest(url)
    }

    fun trackUserSignOut() {
        if (store?.isRiskifiedEnabled != true) return
        renewToken()
    }

    fun addRiskifiedData(post: OrderPost): OrderPost {
        // The post is changed in place and the same object is returned. With the flag off or no
        // token, it passes through untouched.
        if (store?.isRiskifiedEnabled == true && sessionToken.isNotEmpty()) {
            post.riskifiedData = RiskifiedData(
                sessionToken = sessionToken,
                source = RISKIFIED_SOURCE
            )
        }
        return post
    }

    fun addRiskifiedData(post: GooglePayOrderPost): GooglePayOrderPost {
        if (store?.isRiskifiedEnabled == true && sessionToken.isNotEmpty()) {
            post.riskifiedData = RiskifiedData(
                sessionToken = sessionToken,
                source = RISKIFIED_SOURCE
            )
        }
        return post
    }

    fun addRiskifiedData(post: StillWantItPost): StillWantItPost {
        if (store?.isRiskifiedEnabled == true && sessionToken.isNotEmpty()) {
            post.riskifiedData = RiskifiedData(
                sessionToken = sessionToken,
                source = RISKIFIED_SOURCE
            )
        }
        return post
    }

    private fun shopName(apiUrl: String): String {
        return when {
            apiUrl.startsWith("hawk") -> HAWK_SHOP_NAME
            apiUrl.startsWith("bear") -> BEAR_SHOP_NAME
            else -> DEFAULT_SHOP_NAME
        }
    }

    private fun renewToken() {
        if (store?.isRiskifiedEnabled != true) return
        // The beacon, if started, receives the same new token that later posts will carry.
        sessionToken = UUID.randomUUID().toString()
        rxBeacon?.updateSessionToken(sessionToken)
    }
}
