/*
 * Reports account and concierge actions to analytics by posting AnalyticsEvent objects to
 * EventManager. Each public method pairs TYPE_TEALIUM_EVENT with a fixed event-info constant. The
 * error methods also pass their message down, where it is attached to a new AnalyticsEventInfo
 * before posting. No state is kept, so the methods can be called in any order.
 */
package com.lanvolix.ruelala.lib.utils;

import com.lornelio.ruelala.core.event.EventManager;
import com.dortavan.common.event.AnalyticsEvent;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.model.analytics.AnalyticsEventInfo;

public class AnalyticsTracker {
    public static void trackEditMyInfoSaved() {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.EditMyInfoAnalyticsEvent.Saved.eventInfo);
    }

    public static void trackEditMyInfoError(String error) {
        // The error text becomes the event's value through the three-argument helper below.
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.EditMyInfoAnalyticsEvent.Error.eventInfo, error);
    }

    public static void trackChangePasswordSucceeded() {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.ChangePasswordAnalyticsEvent.Succeeded.eventInfo);
    }

    public static void trackChangePasswordSelectedShowPassword() {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.ChangePasswordAnalyticsEvent.SelectedShowPassword.eventInfo);
    }

    public static void trackChangePasswordError(String error) {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.ChangePasswordAnalyticsEvent.Error.eventInfo, error);
    }

    public static void trackAYSCallConcierge() {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.AtYourServiceAnalyticsEvent.Call.eventInfo);
    }

    public static void trackAYSEmailConcierge() {
        tagAnalyticsEvent(AnalyticsEvent.TYPE_TEALIUM_EVENT, AnalyticsEvents.AtYourServiceAnalyticsEvent.Email.eventInfo);
    }

    /**
     * Every event leaves the class through this single post to EventManager.
     */
    private static void tagAnalyticsEvent(int type, AnalyticsEventInfo analyticsEventInfo) {
        EventManager.post(new AnalyticsEvent(type, analyticsEventInfo));
    }

    /**
     * Builds a new AnalyticsEventInfo from the fixed constant and the value, then posts it through
     * the two-argument overload.
     */
    private static void tagAnalyticsEvent(int type, AnalyticsEventInfo analyticsEventInfo, String value) {
        tagAnalyticsEvent(type, new AnalyticsEventInfo(analyticsEventInfo, value));
    }
}
