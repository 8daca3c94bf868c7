package com.lanvolix.ruelala.data.model.product;

/**
 * A selectable filter value, ordered by its numeric sortValue when it has one and otherwise by
 * name.
 */
public class FilterItem implements Comparable<FilterItem>{
    public String name;
    public boolean value = false;
    public FilterGroup filterGroup;
    public boolean displayedValue = false;
    public int unfilteredProductsCount = 0;
    public double sortValue;

    public FilterItem(String name, FilterGroup group){
        this.name = name;
        this.filterGroup = group;
        // NaN means the item has no numeric sort value. Such items sort by name and come before
        // the numeric ones.
        sortValue = Double.NaN;
    }

    public String getName() {
        return name;
    }

    public enum FilterGroup {
        BRAND,
        CATEGORY,
        COLOR,
        SIZE,
    }

    /**
     * Example: names "b" and "A" without sort values, plus items valued 10.0 and 2.0, sort as A,
     * b, 2.0, 10.0.
     */
    @Override
    public int compareTo(FilterItem item) {
        // As a rule, non-numeric entries sort ahead of numeric entries
        if (Double.isNaN(this.sortValue)) {
            return Double.isNaN(item.sortValue) ?
                    this.name.compareToIgnoreCase(item.name) :
                    -1; // "this" item ahead of other item
        } else if (Double.isNaN(item.sortValue) || this.sortValue > item.sortValue) {
            return 1; // other item ahead of "this" item
        } else {
            return this.sortValue < item.sortValue ?
                    -1 : // "this" item ahead of other item
                    0;   // same sort values -- don't change the order
        }
    }

    @Override
    public String toString() {
        return name;
    }

}
