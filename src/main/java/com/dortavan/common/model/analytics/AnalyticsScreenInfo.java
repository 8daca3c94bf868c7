package com.dortavan.common.model.analytics;

import java.util.HashMap;

/**
 * One screen view as sent to Tealium: page name, content groups 1 and 2, page type and extra
 * properties. useInBaseProj marks screens tracked by both the master and the app project.
 * The screens in AnalyticsEvents.AnalyticsScreen are shared, so callers that fill in a name
 * template copy one first.
 */
public class AnalyticsScreenInfo {

    public String name;
    public String group1;
    public String group2;
    public boolean useInBaseProj;
    public String page_type;
    public HashMap<String, Object> properties;

    public AnalyticsScreenInfo(String name, String group1, boolean useInBaseProj, String page_type) {
        this(name, group1, null, useInBaseProj, page_type);
    }

    public AnalyticsScreenInfo(String name, String group1, String group2, boolean useInBaseProj, String page_type) {
        this.name = name;
        this.group1 = group1;
        this.group2 = group2;
        this.useInBaseProj = useInBaseProj;
        this.page_type = page_type;
    }

    /**
     * Copies the given screen info, including a copy of its properties map.
     */
    public AnalyticsScreenInfo(AnalyticsScreenInfo other) {
        this(other.name, other.group1, other.group2, other.useInBaseProj, other.page_type);
        if (other.properties != null) {
            this.properties = new HashMap<>(other.properties);
        }
    }
}
