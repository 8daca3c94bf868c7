/*
 * Named group of filter options, flattened by FilterCategoryGroupOptions.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.List;

public class FilterGroup {
    public String groupName;
    public List<FilterOption> options;
}
