// Stand-in for the Iterable Android SDK (not served here): only the members this app calls; no network.
package com.iterable.iterableapi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Shows Iterable's push messages (those with its "itbl" data): the title and body on the app's
 * notification channel, and a tap opens the message's link (its default action) in the app.
 * Other messages are left to the app.
 */
public class IterableFirebaseMessagingService {

    /**
     * @return whether the message was Iterable's and was shown here.
     */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String itbl = data.get("itbl");
        if (itbl == null) {
            return false;
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            JSONObject action = new JSONObject(itbl).optJSONObject("defaultAction");
            if (action != null && "openUrl".equals(action.optString("type"))) {
                open = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getString("data"))).setPackage(context.getPackageName());
            }
        } catch (JSONException e) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        List<NotificationChannel> channels = manager.getNotificationChannels();
        String channel = channels.isEmpty() ? NotificationChannel.DEFAULT_CHANNEL_ID : channels.get(0).getId();
        Notification notification = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, itbl.hashCode(),
                        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(itbl.hashCode(), notification);
        return true;
    }

    /**
     * The new token would be sent to the server; there is none here.
     */
    public static void handleTokenRefresh() {
        IterableApi.getInstance().registerForPush();
    }
}
