// Stand-in for the expandable RecyclerView library (served only for the old support library): only the members this app calls.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/**
 * A row that holds child rows.
 *
 * @param <C> the type of the children
 */
public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
