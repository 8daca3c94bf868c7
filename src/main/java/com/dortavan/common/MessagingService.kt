/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming message, and each token
 * refresh, to the Iterable SDK's static handlers.
 */
package com.dortavan.common

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        IterableFirebaseMessagingService.handleMessageReceived(this.applicationContext, message)
    }

    override fun onNewToken(token: String) {
        IterableFirebaseMessagingService.handleTokenRefresh()
    }
}
