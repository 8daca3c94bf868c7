// Stand-in for the Localytics Android SDK (not served here): only the members this app calls; no network.
package com.Localytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues tags while the session is open; upload has no server, so it just empties the queue.
 */
public class LocalyticsSession {

    private final Context context;
    private final String appKey;
    private final List<String> queuedTags = new ArrayList<>();
    private boolean open;

    public LocalyticsSession(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public void upload() {
        queuedTags.clear();
    }

    public void tagEvent(String event) {
        if (open) {
            queuedTags.add("event:" + event);
        }
    }

    public void tagScreen(String screen) {
        if (open) {
            queuedTags.add("screen:" + screen);
        }
    }
}
