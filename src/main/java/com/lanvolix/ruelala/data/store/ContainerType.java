/*
 * Defines string constants that name the kinds of container an event can be. The private
 * constructor stops instantiation, so the values are only reachable as static fields such as
 * ItemList, which ChildEvent.update assigns.
 */
package com.lanvolix.ruelala.data.store;

public class ContainerType {

    private ContainerType() {
    }

    public static final String EventList = "EventList";
    public static final String EventTextList = "EventTextList";
    public static final String ItemList = "ItemList";
    public static final String Item = "Item";
}
