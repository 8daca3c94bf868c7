package com.lornelio.ruelala.core.event;

import de.greenrobot.event.EventBus;

/**
 * Static front of the app's event bus (the default EventBus the application installs at start).
 * Subscribers declare public onEvent(X) methods, called on the posting thread, or
 * onEventMainThread(X) methods, called on the main thread.
 */
public class EventManager {

    private EventManager() {
    }

    private static EventBus bus() {
        return EventBus.getDefault();
    }

    public static void post(Object event) {
        bus().post(event);
    }

    /**
     * Posts the event and keeps it, so a subscriber that registers sticky later still gets the
     * latest one of its type.
     */
    public static void postSticky(Object event) {
        bus().postSticky(event);
    }

    /**
     * Screens register again on each resume or reveal; a subscriber already registered stays as
     * it is instead of being registered twice.
     */
    public static void register(Object subscriber) {
        if (!bus().isRegistered(subscriber)) {
            bus().register(subscriber);
        }
    }

    /**
     * Like register, and delivers at once the latest sticky event of each type it subscribes to.
     */
    public static void registerSticky(Object subscriber) {
        if (!bus().isRegistered(subscriber)) {
            bus().registerSticky(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }
}
