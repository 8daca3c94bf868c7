/*
 * Represents a product group inside a parent boutique event, linked to that parent both by id and
 * by an object reference. An instance is filled either in place by update from a ProductGroup, or
 * newly built by createChildEvent from product data and an already-built parent. The two paths set
 * different fields: update sets the container type, product context id and door image, while the
 * factory copies the boutique id from the parent and stores the parent reference.
 */
package com.lanvolix.ruelala.data.store;

import com.lanvolix.ruelala.data.model.boutique.ChildrenProductData;
import com.lanvolix.ruelala.data.model.boutique.ProductGroup;

public class ChildEvent extends BaseEvent {
    /**
     * Both fields are read by BaseEvent.buildBoutiqueProperties to fill the product group id and
     * boutique name keys.
     */
    public String productGroupBusinessId;
    public String boutiqueBusinessName;

    private Long parentEventId;
    private TopLevelEvent parentEvent;

    /**
     * Overwrites the fields in place from the group. The parent reference is left as it was, so it
     * still has to be set through setParentEvent.
     */
    public void update(ProductGroup productGroup, Long parentEventId, String boutiqueBusinessName) {
        boolean hasProductContextId = productGroup.getProductContextId() != null;
        // The group id must be a numeric string; Long.parseLong throws NumberFormatException for
        // null or non-numeric text, and no field after this line is assigned.
        this.id = Long.parseLong(productGroup.getGroupId());
        this.containerType = ContainerType.ItemList;
        this.productContextId = hasProductContextId ? productGroup.getProductContextId() : null;
        this.parentEventId = parentEventId;
        this.name = productGroup.getName();
        // The group's images object must be non-null, or this line throws and the remaining fields
        // are not assigned.
        boutiqueTableDoor = productGroup.getImages().getProductGroupDoor();
        productGroupBusinessId = productGroup.getGroupBusinessId();
        this.boutiqueBusinessName = boutiqueBusinessName;
    }

    public Long getParentEventId() {
        return this.parentEventId;
    }

    /**
     * Returns the door image that update copied from the group; it stays null for events built by
     * createChildEvent.
     */
    public String getChildEventImage() {
        return boutiqueTableDoor;
    }

    public void setParentEvent(TopLevelEvent parentEvent) {
        this.parentEvent = parentEvent;
    }

    public TopLevelEvent getParentEvent() {
        return this.parentEvent;
    }

    /**
     * Builds a new child whose boutique id and boutique name come from the parent. The parent must
     * be non-null, and the group business id must be non-null because toString is called on it.
     */
    public static ChildEvent createChildEvent(ChildrenProductData productData, TopLevelEvent parentEvent) {
        ChildEvent childEvent = new ChildEvent();
        childEvent.id = productData.getProductGroupContextId();
        childEvent.name = productData.getProductGroupName();
        childEvent.boutiqueBusinessId = parentEvent.boutiqueBusinessId;
        childEvent.boutiqueBusinessName = parentEvent.getName();
        childEvent.productGroupBusinessId = productData.getProductGroupBusinessId().toString();
        childEvent.parentEventId = parentEvent.id;
        childEvent.parentEvent = parentEvent;

        return childEvent;
    }
}
