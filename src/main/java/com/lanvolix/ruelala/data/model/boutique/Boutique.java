/*
 * A boutique listing: names, price strings, end time, identifiers, image variants and child
 * product groups. siteSection and isExperience are transient, so they stay out of serialization
 * and are set after the data loads.
 */
package com.lanvolix.ruelala.data.model.boutique;

import java.util.List;

public class Boutique {

    public String displayName = "";
    public String name;
    public String msrp;
    public String listPrice;
    public long endDate;
    public long contextId;
    public int businessId;
    public boolean backOrderEnabled;
    public boolean showMsrp = false;
    public boolean suppressClock;
    public boolean isSoldOut;
    public String productContextId;
    public String productBusinessId;
    public String productPage;
    public String boutiquePage;
    public BoutiqueImageUrls images;
    public List<ChildrenProductData> productGroupData;
    public String doorType;
    public String childDoors;

    public transient SiteSection siteSection;
    public transient boolean isExperience = false;

    /**
     * childDoors and productGroupData must be non-null. The test matches "boutique" in any letter
     * case and needs at least one product group.
     */
    public boolean isChildBoutique() {
        return childDoors.equalsIgnoreCase("boutique") && productGroupData.size() > 0;
    }


}
