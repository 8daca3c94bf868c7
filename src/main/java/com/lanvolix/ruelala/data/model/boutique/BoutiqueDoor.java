/*
 * Pairs a Boutique with a type string, and its helpers classify the door by that string. A null
 * type counts as neither a CMS zone door nor a today's-fix door.
 */
package com.lanvolix.ruelala.data.model.boutique;

public class BoutiqueDoor {

    public String type;
    public Boutique data;

    public boolean isCmsZoneDoor() {
        return type != null && type.startsWith("cms::");
    }
    public boolean isTodaysFixDoor() {
        return type != null && (type.equals("boutique::todays-fix"));
    }
}
