package com.dortavan.common.model.analytics;

import java.util.HashMap;

/**
 * One analytics event as sent to Tealium: category ("event"), name ("event_name"),
 * type ("event_type"), action, label and extra properties. The templates in AnalyticsEvents
 * are shared, so callers copy one before changing its fields.
 */
public class AnalyticsEventInfo {

    public String category;
    public String action;
    public String label;
    public String name;
    public String type;
    public HashMap<String, Object> properties;

    public AnalyticsEventInfo(String category, String action, String label, String name) {
        this(category, action, label, name, null);
    }

    public AnalyticsEventInfo(String category, String action, String label, String name, String type) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.name = name;
        this.type = type;
    }

    /**
     * Copies the given event info. The properties map is copied too, so the copy can be changed
     * without touching the template.
     */
    public AnalyticsEventInfo(AnalyticsEventInfo other) {
        this(other.category, other.action, other.label, other.name, other.type);
        if (other.properties != null) {
            this.properties = new HashMap<>(other.properties);
        }
    }

    /**
     * Copies the given event info with the label replaced by the given one.
     */
    public AnalyticsEventInfo(AnalyticsEventInfo other, String label) {
        this(other);
        this.label = label;
    }
}
