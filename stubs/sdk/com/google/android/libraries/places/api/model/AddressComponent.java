// Stand-in for the Google Places SDK (the served 6.x is unusable here): only the members this app calls; no network, finds no places, so addresses are entered by hand.
package com.google.android.libraries.places.api.model;

import java.util.List;

/**
 * One part of an address, e.g. name "New York", short name "NY", types ["administrative_area_level_1"].
 */
public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
