package com.lanvolix.ruelala.lib.utils

import android.app.Activity
import android.content.Intent
import com.dortavan.common.access.BaseIntentLauncher

/**
 * The app's launcher for the access screens (gate, login, sign-up), which live in the common
 * package and so reach the app's activities through this interface.
 */
class RueIntentLauncher : BaseIntentLauncher {

    /**
     * Opens the home screen; a deep link carried by the launching intent is forwarded to it.
     */
    override fun launchTopLevelEventListActivity(activity: Activity, launchingIntent: Intent) {
        IntentLauncher.launchTopLevelEventListActivity(activity, launchingIntent)
    }

    /**
     * Writes to the concierge address. The member's email goes into the message only when a member
     * is signed in.
     */
    override fun launchEmailConcierge(
        activity: Activity, email: String, subject: String, isLoggedIn: Boolean
    ): Boolean {
        return IntentLauncher.launchEmailConcierge(activity, email, subject, isLoggedIn)
    }
}
