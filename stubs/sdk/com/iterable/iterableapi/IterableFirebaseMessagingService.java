// Stand-in for the Iterable Android SDK (not served here): only the members this app calls; no network.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows no notifications: every message is left to the app.
 */
public class IterableFirebaseMessagingService {

    /**
     * @return whether the message was handled here, which it never is.
     */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }

    /**
     * The new token would be sent to the server; there is none here.
     */
    public static void handleTokenRefresh() {
        IterableApi.getInstance().registerForPush();
    }
}
