package com.lanvolix.ruelala;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * An activity group's screens (a tab activity's tabs): Robolectric's host has no local activity
 * manager, so each id's screen opens here once, as the test driver opens a screen, is handed
 * back by its id, and pauses and comes back with the group.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {

    private final Map<String, Activity> screens = new HashMap<>();
    private String current;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        Activity screen = screens.get(id);
        if (screen == null) {
            screen = AppDriver.open(intent);
            screens.put(id, screen);
        }
        current = id;
        return screen.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return screens.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return screens.get(current);
    }

    @Implementation
    protected String getCurrentId() {
        return current;
    }

    /** The group pauses: so does the screen in front. */
    @Implementation
    protected void dispatchPause(boolean finishing) {
        Activity screen = getCurrentActivity();
        if (screen != null && !screen.isFinishing()) {
            AppDriver.controller(screen).pause();
        }
    }

    /** The group comes back: so does the screen in front. */
    @Implementation
    protected void dispatchResume() {
        Activity screen = getCurrentActivity();
        if (screen != null && !screen.isFinishing()) {
            AppDriver.controller(screen).resume();
        }
    }
}
