/*
 * Base filter category that resolves its FilterType from filterName; getFilterOptions returns a
 * fresh empty list unless a subclass overrides it.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.ArrayList;
import java.util.List;

public class FilterCategory {
    public String filterName;
    public String displayName;
    public transient int ordinal = 0;

    public FilterType getFilterType(){
        return FilterType.getFilterType(this.filterName);
    }

    public List<FilterOption> getFilterOptions(){
        return new ArrayList<>();
    }
}
