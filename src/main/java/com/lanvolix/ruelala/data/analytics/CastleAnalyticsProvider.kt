/*
 * Configures the Castle SDK once through initialize and then passes screen views, account ids and
 * request-token requests straight to it. Automatic screen tracking is turned off, so screens are
 * reported only through trackScreen.
 */
package com.lanvolix.ruelala.data.analytics

import android.app.Application

import io.castle.android.Castle
import io.castle.android.CastleConfiguration

object CastleAnalyticsProvider {

    enum class Screen {
        AccessGate,
        Account,
        BoutiquesMain,
        Checkout,
        ForgotPassword,
        Login,
        OrderConfirmation,
        ProductDetailPage,
        ProductListPage,
        Registration
    }

    const val requestTokenHeader = "X-Castle-Request-Token"

    fun initialize(application: Application, castleApiKey: String?) {
        Castle.configure(
            application,
            CastleConfiguration.Builder()
                .publishableKey(castleApiKey)
                .screenTrackingEnabled(false)
                .build()
        )
    }

    fun getRequestToken(): String {
        return Castle.createRequestToken()
    }

    fun identifyAccount(id: Long) {
        // The numeric account id is passed as its decimal string, for example 42 becomes "42".
        Castle.userJwt(id.toString())
    }

    fun trackScreen(screen: Screen) {
        Castle.screen(screen.name)
    }
}
