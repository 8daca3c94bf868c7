package com.dortavan.common.util

import com.dortavan.common.base.BaseApplication
import com.dortavan.common.helpers.CrashlyticsHelper

fun crashTheApp() {
    // Does nothing outside development mode.
    if (!BaseApplication.instance.isDevelopmentMode) {
        return
    }

    // Catch any non-fatal exception before fatally crashing the app
    try {
        throw java.lang.NullPointerException("Caught Crash")
    } catch (exception: java.lang.NullPointerException) {
        // The handled exception is logged as non-fatal before the uncaught RuntimeException ends
        // the process.
        CrashlyticsHelper.logException(exception)
        throw java.lang.RuntimeException("Test Crash") // Force a crash
    }
}
