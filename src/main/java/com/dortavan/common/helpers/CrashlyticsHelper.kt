/*
 * Sends non-null throwables to Firebase Crashlytics as recorded exceptions, and ignores null.
 */
package com.dortavan.common.helpers

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsHelper {

    companion object  {

        fun logException(ex: Exception?) {
            ex?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }

        fun logException(ex: Throwable?) {
            ex?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

}
