// Stand-in for the Tealium Android library (not served here): only the members this app calls; no network.
package com.tealium.internal.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracked call: its type ("view" or "link"), its name and its data.
 */
public class Dispatch {

    private final String type;
    private final String name;
    private final Map<String, Object> data;

    public Dispatch(String type, String name, Map<String, Object> data) {
        this.type = type;
        this.name = name;
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    @Override
    public String toString() {
        return type + " " + name + " " + data;
    }
}
