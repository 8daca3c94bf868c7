package com.lanvolix.ruelala.data.model.settings;

import org.json.JSONObject;

/**
 * Represents a message that the server has given us about API versions
 * we are trying to use. Determine what it is by examining the type and content.
 */
public class DeprecationMessage {
    public String type;
    public String content;

    public static final String TYPE_VERSION_DEPRECATED = "version-deprecated";
    public static final String TYPE_VERSION_WARNING = "version-warning";
    public static final String TYPE_GENERAL = "general";

    /**
     * optString returns an empty string rather than null when a key is missing, so type and
     * content are never null after this call.
     */
    public DeprecationMessage copyFrom(JSONObject obj) {
        type = obj.optString("type");
        content = obj.optString("content");
        return this;
    }
}
