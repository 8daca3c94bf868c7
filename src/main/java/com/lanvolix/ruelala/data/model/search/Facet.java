/*
 * Search facet whose raw name and count string pairs are turned into typed Option objects by
 * parseOptions, with a capitalized display name derived locally.
 */
package com.lanvolix.ruelala.data.model.search;

import java.util.ArrayList;
import java.util.List;

public class Facet {

    // ["name", "count"]
    public List<String[]> options;

    public String name;

    // Properties below configured locally
    public List<Option> facetOptions;
    transient public String displayName;

    public class Option {
        public String name;
        public int count;

        public Option(String name, String count) {
            this.name = name;
            // Count must parse as an integer, or parseInt throws NumberFormatException.
            this.count = Integer.parseInt(count);
        }
    }

    public void parseOptions() {
        if (facetOptions == null)
            facetOptions = new ArrayList<>();

        // Appends to any existing list, so repeated calls add duplicate entries; each array needs
        // at least two elements.
        for (String[] arr : options) {
            facetOptions.add(new Option(arr[0], arr[1]));
        }
    }

    public void deriveDisplayName() {
        // Upper-cases only the first character, so "brand" becomes "Brand"; name must be
        // non-empty.
        displayName = name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
