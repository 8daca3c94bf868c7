/*
 * Wraps a list of addresses but only ever reads the first one. Each accessor first calls
 * hasAddress, which needs that first entry to be present, non-null and valid, and returns null
 * otherwise. The three formatters lay out the same address for display, text search and map
 * lookup.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.List;

public class Location {
    String mapType;
    int width;
    int height;
    int zoom;
    List<Address> addresses;

    public boolean hasAddress(){
        return (this.addresses != null && !this.addresses.isEmpty() && this.addresses.get(0) != null && this.addresses.get(0).isValidAddress());
    }

    public String getName(){
        return hasAddress() ? this.addresses.get(0).name : null;
    }

    public String getAddressDisplayString(){
        if (!hasAddress()) {
            return null;
        }

        Address address = this.addresses.get(0);
        // State falls back to country, and a missing postal code becomes empty, so with no state
        // or postal code the second line ends as "city, country " with a trailing space.
        return String.format("%s\n%s, %s %s",
                address.address, address.city,
                address.state != null ? address.state : address.country,
                address.postalCode != null ? address.postalCode : "");
    }

    public String getSearchableAddressString(boolean showName) {
        if (!hasAddress()) {
            return null;
        }

        Address address = this.addresses.get(0);
        // A hidden name or a missing state, postal code or country becomes an empty string, yet
        // its separating space stays, leaving runs of spaces.
        return String.format("%s %s %s %s %s %s",
                showName ? address.name : "",
                address.address, address.city,
                address.state != null ? address.state : "",
                address.postalCode != null ? address.postalCode : "",
                address.country != null ? address.country : "");
    }

    public String getSearchableAddressForMap() {
        if (!hasAddress()) {
            return null;
        }

        Address address = this.addresses.get(0);
        // Country brings its own leading space only when present, so no stray space follows the
        // postal code slot.
        return String.format("%s\n%s %s %s%s",
                address.address, address.city,
                address.state != null ? address.state : "",
                address.postalCode != null ? address.postalCode : "",
        address.country != null ? " " + address.country : "");
    }
}
