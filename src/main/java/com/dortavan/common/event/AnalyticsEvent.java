/*
 * Carries one analytics message, where the eventType constant tells which optional payload fields
 * are meaningful. Each constructor sets eventType plus only the fields for its kind, leaving the
 * rest null, zero or false.
 */
package com.dortavan.common.event;

import com.lanvolix.ruelala.data.model.offer.Offer;
import com.dortavan.common.model.analytics.AnalyticsEventInfo;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;

public class AnalyticsEvent {

    /**
     * Values for eventType; no constructor checks that the type passed matches the payload it
     * receives.
     */
    public static final int TYPE_GOOGLE_EVENT = 0;
    public static final int TYPE_TEALIUM_EVENT = 1;
    public static final int TYPE_SCREEN = 2;
    public static final int TYPE_ECOMMERCE = 3;

    public int eventType;
    public AnalyticsEventInfo eventInfo;

    public AnalyticsScreenInfo screenInfo;

    public Offer offer;
    public long transactionId;

    /**
     * Stays false unless the boolean constructor is used.
     */
    public boolean forcePush = false;

    // constructor for generic event
    public AnalyticsEvent(int eventType, AnalyticsEventInfo eventInfo) {
        this.eventType = eventType;
        this.eventInfo = eventInfo;
    }

    // constructor for screen view
    public AnalyticsEvent(int eventType, AnalyticsScreenInfo screenInfo) {
        this.eventType = eventType;
        this.screenInfo = screenInfo;
    }

    // constructor for e-commerce event
    public AnalyticsEvent(int eventType, long transactionId, Offer offer) {
        this.eventType = eventType;
        this.offer = offer;
        this.transactionId = transactionId;
    }

    // constructor for google event
    public AnalyticsEvent(int eventType, boolean forcePush) {
        this.eventType = eventType;
        this.forcePush = forcePush;

    }
}
