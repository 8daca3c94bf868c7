/*
 * A named section that holds a list of boutique doors. Its four checks compare slug in any letter
 * case, so "Travel" matches, and slug must be non-null before any check is called.
 */
package com.lanvolix.ruelala.data.model.boutique;

import java.util.List;

public class SiteSection {

    public List<BoutiqueDoor> boutiques = null;

    public String name;
    public String slug;

    public boolean isTodaysFixSection(){
        return slug.equalsIgnoreCase("todays-fix");
    }
    public boolean isBoutiquesMainSection(){
        return slug.equalsIgnoreCase("boutique-main");
    }
    public boolean isTravelSection(){
        return slug.equalsIgnoreCase("travel");
    }
    public boolean isCitySection(){
        return slug.equalsIgnoreCase("city");
    }
}
