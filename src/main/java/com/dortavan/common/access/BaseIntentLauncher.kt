/*
 * Declares activity-launching hooks; LoginFragment calls launchTopLevelEventListActivity once
 * login completes, passing the current activity's intent.
 */
package com.dortavan.common.access

import android.app.Activity
import android.content.Intent

interface BaseIntentLauncher {

		fun launchTopLevelEventListActivity(activity: Activity, launchingIntent: Intent)

		fun launchEmailConcierge(
			activity: Activity, email: String, subject: String, isLoggedIn: Boolean
		): Boolean
}
