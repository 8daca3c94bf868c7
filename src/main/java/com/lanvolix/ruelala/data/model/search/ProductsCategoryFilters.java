/*
 * Department, division and class triple that identifies a category, with a copy method, exact and
 * partial matching, and a display name taken from the most specific non-empty field.
 */
package com.lanvolix.ruelala.data.model.search;

import com.google.gson.annotations.SerializedName;
import com.lornelio.ruelala.core.util.StringUtil;

public class ProductsCategoryFilters {

    public String department;
    public String division;
    @SerializedName("class")
    public String className;

    /**
     * Field-by-field copy; strings are immutable, so changing either object later leaves the other
     * unchanged.
     */
    public ProductsCategoryFilters copy() {
        ProductsCategoryFilters anotherFilters = new ProductsCategoryFilters();
        anotherFilters.department = this.department;
        anotherFilters.division = this.division;
        anotherFilters.className = this.className;
        return anotherFilters;
    }

    public boolean isEqualToFilter(ProductsCategoryFilters anotherFilter) {
        if (anotherFilter == null) {
            return false;
        }

        return (StringUtil.equals(this.department, anotherFilter.department)
                && StringUtil.equals(this.division, anotherFilter.division)
                && StringUtil.equals(this.className, anotherFilter.className));
    }

    public boolean isPartialMatchToFilter(ProductsCategoryFilters anotherFilter) {
        if (anotherFilter == null) {
            return false;
        }
        // An exact match wins first; otherwise the match uses this filter's most specific
        // non-empty level, where department needs department and division equal, division alone
        // needs only division equal, and class is ignored.
        if (this.isEqualToFilter(anotherFilter)) {
            return true;
        } else if (!StringUtil.isEmpty(this.department)) {
            return StringUtil.equals(this.department, anotherFilter.department)
                    && StringUtil.equals(this.division, anotherFilter.division);
        } else if (!StringUtil.isEmpty(this.division)) {
            return StringUtil.equals(this.division, anotherFilter.division);
        } else {
            return false;
        }
    }

    public String derivedDisplayName() {
        // Class takes precedence over department, which takes precedence over division; if all
        // three are empty, the result is null.
        if (!StringUtil.isEmpty(this.className)) {
            return this.className;
        } else if (!StringUtil.isEmpty(this.department)) {
            return this.department;
        } else if (!StringUtil.isEmpty(this.division)) {
            return this.division;
        } else {
            return null;
        }
    }
}
