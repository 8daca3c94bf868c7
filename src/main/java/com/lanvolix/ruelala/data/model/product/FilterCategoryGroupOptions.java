/*
 * Filter category whose options arrive in groups; getFilterOptions flattens each group's options,
 * in group order, into one new list.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.ArrayList;
import java.util.List;

public class FilterCategoryGroupOptions extends FilterCategory {
    public List<FilterGroup> options;

    @Override
    public List<FilterOption> getFilterOptions(){
        List<FilterOption> filterOptions = new ArrayList<>();
        // Requires options and every group's options list to be non-null.
        for(FilterGroup filterGroup : this.options){
            filterOptions.addAll(filterGroup.options);
        }
        return filterOptions;
    }
}
